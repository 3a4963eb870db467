package org.belrerio.setppis.anzeigeIS.utils;

import de.schlichtherle.license.LicenseContent;

import java.util.Date;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;

/**
 * Checks the licence at once and then every CHECK_INTERVAL milliseconds: each round verifies the
 * installed licence again through AnzeigeMaster.initLicenseContent (which also uninstalls a
 * blacklisted holder's licence). Without a licence, or with one past its end date, it sends event
 * 146, on which both displays show "NO VALID LICENSE". The thread ends when interrupted.
 */
public class LicenceCheckThread implements Runnable {

	/**
	 * One minute.
	 */
	private static final long CHECK_INTERVAL = 60000;

	private AnzeigeControllerIS acontrol;

	public LicenceCheckThread(AnzeigeControllerIS acontrol) {
		this.acontrol = acontrol;
	}

	public void run() {
		while (true) {
			// Verified again each round, so an uninstalled or blacklisted licence turns invalid
			// within a minute.
			AnzeigeMaster.getInstance().initLicenseContent();
			LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
			// A licence without an end date never expires here.
			if (content == null || (content.getNotAfter() != null && content.getNotAfter().before(new Date()))) {
				// Sent again every minute while the licence stays invalid.
				acontrol.notifyListeners(146, "");
			}
			try {
				Thread.sleep(CHECK_INTERVAL);
			} catch (InterruptedException e) {
				// Returning ends the thread; the interrupt flag is not set again.
				return;
			}
		}
	}
}
