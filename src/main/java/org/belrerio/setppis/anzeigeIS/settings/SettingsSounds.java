package org.belrerio.setppis.anzeigeIS.settings;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * Chooses the warn sound from the WAV files in the folder "sounds" of the working directory, or
 * none. The choice is saved in "warnsound" as a path relative to the working directory (for
 * example "sounds/warn.wav"), or empty for none.
 */
public class SettingsSounds extends JFrame implements ActionListener {

	private static final long serialVersionUID = 4418620473265143571L;

	// Values saved for the combo entries; the first entry is "none" and saves an empty value.
	private ArrayList<String> sounds = new ArrayList<String>();

	JComboBox<String> cbsounds = new JComboBox<String>();
	JButton bok = new JButton(AnzeigeResource.getResourceString("general.ok"));
	JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));

	public SettingsSounds() {

		setTitle(AnzeigeResource.getResourceString("general.sounds"));
		setIconImage(new ImageIcon("images/setlogo.png").getImage());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Index 0 of sounds and of the combo both mean none; the two lists must stay in step,
		// because save maps the combo index into sounds.
		sounds.add("");
		cbsounds.addItem(AnzeigeResource.getResourceString("settings.sounds.none"));
		// listFiles gives null when the folder is missing, and then only none is offered.
		File[] files = new File("sounds").listFiles();
		if (files != null) {
			// Sorted so the combo lists the files in path-name order.
			Arrays.sort(files);
			for (File file : files) {
				// The extension check ignores case, so WARN.WAV counts; the saved path keeps the
				// file's own case.
				if (file.isFile() && file.getName().toLowerCase().endsWith(".wav")) {
					sounds.add("sounds/" + file.getName());
					cbsounds.addItem(file.getName());
				}
			}
		}
		// A saved sound that is not in the folder any more selects "none".
		int index = sounds.indexOf(AnzeigePropertiesHelper.getWarnsound());
		// indexOf gives -1 for an unknown value, which this also maps to 0.
		cbsounds.setSelectedIndex(index > 0 ? index : 0);

		bok.addActionListener(this);
		bclose.addActionListener(this);

		JPanel panel = new JPanel(new GridLayout(2, 1));
		JPanel psound = new JPanel();
		psound.add(new JLabel(AnzeigeResource.getResourceString("general.sounds") + ":"));
		psound.add(cbsounds);
		JPanel pbuttons = new JPanel();
		pbuttons.add(bok);
		pbuttons.add(bclose);
		panel.add(psound);
		panel.add(pbuttons);
		add(panel);

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Saves the selected sound and closes the window.
	 */
	void save() {
		// Same index in both lists, so this yields the saved path, or empty for none.
		AnzeigePropertiesHelper.setWarnsound(sounds.get(cbsounds.getSelectedIndex()));
		AnzeigePropertiesHelper.saveAnzeigeProps();
		dispose();
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(bok)) {
			save();
		}
		if (event.getSource().equals(bclose)) {
			// Closing without OK keeps the old setting.
			dispose();
		}
	}
}
