package org.belrerio.setppis.anzeigeIS.utils;

import de.schlichtherle.license.wizard.LicenseWizard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;

/**
 * Blacklist, uninstall and wizard for the licence held by AnzeigeMaster's LicenseManager.
 */
public class LicenseHelper {

	/**
	 * Blacklisted licence holders, keyed by the holder name in the form Passwort.obfuscate gives.
	 * AnzeigeMaster.initLicenseContent uninstalls a licence whose holder is in here.
	 */
	public static final Map<String, String> LBL = new ConcurrentHashMap<>();

	/**
	 * Reads the blacklist from the URL in the setting "ppblacklisturl" on a background thread into
	 * LBL: one holder a line, lines starting with "#" are skipped. Failures are only printed.
	 */
	public static Thread downloadBlacklist() {
		Thread thread = new Thread(() -> {
			// A missing "ppblacklisturl" makes the URL constructor throw, which is caught and
			// printed below.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					new URL(AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppblacklisturl")).openStream(),
					StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					// Trimmed so surrounding spaces do not enter the key.
					line = line.trim();
					// Put here while other threads may read LBL, which the concurrent map allows;
					// entries are only added, so a second download keeps the old holders.
					if (!line.equals("") && !line.startsWith("#"))
						LBL.put(Passwort.obfuscate(line), line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "BlacklistThread");
		thread.start();
		// Returned so a caller can join it before checking a holder against LBL.
		return thread;
	}

	/**
	 * Uninstalls the installed licence. A failure is only printed.
	 */
	public static void deleteLicense() {
		try {
			AnzeigeMaster.getInstance().getLicenseManager().uninstall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the licence wizard on AnzeigeMaster's LicenseManager and blocks until it is closed.
	 * The wizard installs, shows or uninstalls a licence and refuses an invalid file with its own
	 * message.
	 */
	public static void openWizard() {
		LicenseWizard wizard = new LicenseWizard(AnzeigeMaster.getInstance().getLicenseManager(),
				AnzeigeMaster.getInstance().getAcp());
		// Modal, so the caller continues only after the wizard is closed.
		wizard.setModal(true);
		wizard.showModalDialog();
	}
}
