package org.belrerio.setppis.anzeigeIS.settings;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.utils.FehlerFenster;

/**
 * Encho-sen settings: the extension time in seconds ("ppisenchosentimecustom", empty means one
 * minute) and whether points and penalties are kept ("ppisenchosenkeeppointspenalties").
 */
public class SettingsEnchosen extends JFrame implements ActionListener {

	private static final long serialVersionUID = 7731692146250937813L;

	JTextField tftime = new JTextField(5);
	JCheckBox cbkeep = new JCheckBox(AnzeigeResource.getResourceString("settings.enchosen.keeppoints"));
	JButton bok = new JButton(AnzeigeResource.getResourceString("general.ok"));
	JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));

	/**
	 * The window shows itself on construction. Closing it disposes only this window.
	 */
	public SettingsEnchosen() {

		setTitle("Enchosen " + AnzeigeResource.getResourceString("system.settings"));
		setIconImage(new ImageIcon("images/setlogo.png").getImage());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// The field starts with the stored value. An empty value stands for one minute.
		tftime.setText(AnzeigePropertiesHelper.getPpisenchosentimecustom());
		// Only exactly "true" ticks the box.
		cbkeep.setSelected("true".equals(AnzeigePropertiesHelper.getPpisenchosenkeeppointspenalties()));

		bok.addActionListener(this);
		bclose.addActionListener(this);

		JPanel panel = new JPanel(new GridLayout(3, 1));
		JPanel ptime = new JPanel();
		ptime.add(new JLabel(AnzeigeResource.getResourceString("settings.enchosen.time") + ":"));
		ptime.add(tftime);
		JPanel pkeep = new JPanel();
		pkeep.add(cbkeep);
		JPanel pbuttons = new JPanel();
		pbuttons.add(bok);
		pbuttons.add(bclose);
		panel.add(ptime);
		panel.add(pkeep);
		panel.add(pbuttons);
		add(panel);

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Saves both settings and closes the window. ClockComponent reads the time with
	 * Integer.parseInt on event 111, so a time that is not a whole number is refused: nothing is
	 * saved and the window stays open.
	 */
	void save() {
		// The value is trimmed before the check and stored trimmed, so " 90 " is saved as "90".
		String time = tftime.getText().trim();
		// An empty time skips the check and is saved empty.
		if (!time.equals("")) {
			try {
				// Only whole numbers within int range pass: "90" is accepted, while "1.5" and
				// "90s" are refused.
				Integer.parseInt(time);
			} catch (NumberFormatException e) {
				new FehlerFenster(AnzeigeResource.getResourceString("settings.enchosen.time.invalid"));
				return;
			}
		}
		// Nothing is stored until the time has passed the check. Both values are set before the
		// properties are saved.
		AnzeigePropertiesHelper.setPpisenchosentimecustom(time);
		AnzeigePropertiesHelper.setPpisenchosenkeeppointspenalties(cbkeep.isSelected() ? "true" : "false");
		AnzeigePropertiesHelper.saveAnzeigeProps();
		dispose();
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(bok)) {
			// On a refused time save() returns early, and the window stays open for correction.
			save();
		}
		if (event.getSource().equals(bclose)) {
			dispose();
		}
	}
}
