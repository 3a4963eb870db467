/*
 * Builds a non-modal dialog from the licence content AnzeigeMaster holds at the moment the dialog
 * is created. With content it fills a four-row grid of name and value labels; when the content is
 * null it shows two lines instead. The constructor packs, places and shows the dialog itself, so
 * creating an instance is enough to open it. The content is read only once, so a licence installed
 * while the dialog is open does not appear until a new dialog is created, and the close button
 * only disposes the dialog.
 */
package org.belrerio.setppis.anzeigeIS.version;

import de.schlichtherle.license.LicenseContent;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * Shows the installed licence's holder, subject, issue and end dates, or that no valid licence
 * is installed and which menu item installs one.
 */
public class SETLicenseInformationScreen extends JDialog implements ActionListener {

	private static final long serialVersionUID = 4021793157786410257L;

	private JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));

	public SETLicenseInformationScreen(JFrame owner) {
		super(owner, AnzeigeResource.getResourceString("license.info.title"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel pinfo;
		// Null selects the two-line notice; any other value fills the four-row table.
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content != null) {
			// The holder is a principal such as "CN=name"; the name is the part after the first "=".
			String holder = content.getHolder().toString();
			// Four rows of two columns with 10 px between columns and 5 px between rows; the
			// labels are added row by row, caption first and value second.
			pinfo = new JPanel(new GridLayout(4, 2, 10, 5));
			pinfo.add(new JLabel(AnzeigeResource.getResourceString("license.info.holder") + ":"));
			// Without an "=", indexOf returns -1, so substring(0) shows the whole holder text
			// unchanged.
			pinfo.add(new JLabel(holder.substring(holder.indexOf("=") + 1)));
			pinfo.add(new JLabel(AnzeigeResource.getResourceString("license.info.subject") + ":"));
			pinfo.add(new JLabel(content.getSubject()));
			pinfo.add(new JLabel(AnzeigeResource.getResourceString("license.info.issued") + ":"));
			pinfo.add(new JLabel(formatDate(content.getIssued())));
			pinfo.add(new JLabel(AnzeigeResource.getResourceString("license.info.notafter") + ":"));
			// A licence without an end date gets an empty cell here, through formatDate.
			pinfo.add(new JLabel(formatDate(content.getNotAfter())));
		} else {
			pinfo = new JPanel(new GridLayout(2, 1, 10, 5));
			pinfo.add(new JLabel(AnzeigeResource.getResourceString("license.info.novalid")));
			// The message and the licence manager's title are joined, so the line names the menu
			// item that installs a licence.
			pinfo.add(new JLabel(AnzeigeResource.getResourceString("license.info.install") + " "
					+ AnzeigeResource.getResourceString("license.manager.title")));
		}
		pinfo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		bclose.addActionListener(this);
		JPanel pbuttons = new JPanel();
		pbuttons.add(bclose);

		add(pinfo, BorderLayout.CENTER);
		add(pbuttons, BorderLayout.SOUTH);

		pack();
		// pack runs first so the dialog is centred over the owner at its final size.
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	/**
	 * Formats in the default locale's date style; a null date gives an empty string.
	 */
	private String formatDate(Date date) {
		return date == null ? "" : DateFormat.getDateInstance().format(date);
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(bclose)) {
			dispose();
		}
	}
}
