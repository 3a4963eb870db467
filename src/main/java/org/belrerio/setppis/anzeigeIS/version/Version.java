package org.belrerio.setppis.anzeigeIS.version;

import javax.swing.JOptionPane;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * Program version and copyright. Creating an instance opens the About dialog.
 */
public class Version {

	/** Compared by VersionCheckerTask with the newest version offered. */
	public static final String VERSION = "1.0";

	public Version() {
		// Modal, so creating a Version blocks until the dialog is closed.
		JOptionPane.showMessageDialog(AnzeigeMaster.getInstance().getAcp(),
				AnzeigeResource.getResourceString("about.version") + " " + VERSION + "\n" + getCopyright(),
				AnzeigeResource.getResourceString("main.menu.help.about") + " Point Panel IS",
				JOptionPane.INFORMATION_MESSAGE);
	}

	public static String getCopyright() {
		return "\u00a9 SET Point Panel IS";
	}
}
