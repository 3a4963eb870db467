package org.belrerio.setppis.anzeigeIS.settings;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * Chooses an image file as the logo of the displays, or removes it. The path is saved in "pplogo"
 * (empty for no logo) and the displays are told with event LOGO_CHANGED to load it again.
 */
public class SettingsLogo extends JFrame implements ActionListener {

	private static final long serialVersionUID = -2857045937406829315L;

	/** Sent after "pplogo" was saved; the displays reload the logo from "pplogo". */
	public static final int LOGO_CHANGED = 153;

	private AnzeigeControllerIS acontrol;

	/**
	 * Not editable: the path only changes through the chooser or the clear button, so it is an
	 * absolute path or empty.
	 */
	JTextField tflogo = new JTextField(30);
	JButton bchoose = new JButton(AnzeigeResource.getResourceString("settings.logo.choose"));
	JButton bremove = new JButton(AnzeigeResource.getResourceString("general.clear"));
	JButton bok = new JButton(AnzeigeResource.getResourceString("general.ok"));
	JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));

	public SettingsLogo(AnzeigeControllerIS acontrol) {

		this.acontrol = acontrol;

		setTitle(AnzeigeResource.getResourceString("settings.logo"));
		// Resolved against the working directory; a missing file gives an empty icon, not an
		// error.
		setIconImage(new ImageIcon("images/setlogo.png").getImage());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		tflogo.setEditable(false);
		tflogo.setText(AnzeigePropertiesHelper.getPplogo());

		bchoose.addActionListener(this);
		bremove.addActionListener(this);
		bok.addActionListener(this);
		bclose.addActionListener(this);

		JPanel panel = new JPanel(new GridLayout(2, 1));
		JPanel plogo = new JPanel();
		plogo.add(new JLabel(AnzeigeResource.getResourceString("settings.logo") + ":"));
		plogo.add(tflogo);
		plogo.add(bchoose);
		plogo.add(bremove);
		JPanel pbuttons = new JPanel();
		pbuttons.add(bok);
		pbuttons.add(bclose);
		panel.add(plogo);
		panel.add(pbuttons);
		add(panel);

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Saves the logo path shown in the field (empty removes the logo), tells the displays and
	 * closes the window.
	 */
	void save() {
		AnzeigePropertiesHelper.setPplogo(tflogo.getText());
		AnzeigePropertiesHelper.saveAnzeigeProps();
		// Must follow the save: the displays read "pplogo" on this event, so an earlier notify
		// would load the old path.
		acontrol.notifyListeners(LOGO_CHANGED, "");
		dispose();
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source.equals(bchoose)) {
			// Starts in the working directory, the folder that relative paths such as
			// images/setlogo.png resolve against.
			JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
			chooser.setFileFilter(new FileNameExtensionFilter("png, jpg, gif", "png", "jpg", "jpeg", "gif"));
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				// Stored as an absolute path, unlike the warn sound, which is saved relative to
				// the working directory.
				tflogo.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
		if (source.equals(bremove)) {
			// Only the field is cleared; nothing is saved until OK.
			tflogo.setText("");
		}
		if (source.equals(bok)) {
			save();
		}
		if (source.equals(bclose)) {
			// Closing without OK discards a chosen or cleared path.
			dispose();
		}
	}
}
