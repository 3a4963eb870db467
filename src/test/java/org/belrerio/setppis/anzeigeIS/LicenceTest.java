/*
 * Runs the program without a licence and checks the start-up licence check, the version check and
 * the blacklist download. The licence check is made to fail through a LicenseManager whose verify
 * always throws. The version and blacklist sources are local files whose file: URLs are put into
 * the settings. Messages raised by the version check are collected through
 * SettingsMenuTest.answering.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseNotary;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppis.anzeigeIS.utils.Passwort;
import org.belrerio.setppis.anzeigeIS.version.VersionCheckerTask;
import org.junit.jupiter.api.Test;

/** Unlicensed run, the update check and the blacklist; no licence is installed or faked. */
class LicenceTest {

	private static final String NO_LICENSE = "NO VALID LICENSE";

	@Test
	void withoutLicenceTheCheckThreadVerifiesAndBothDisplaysAndTitlesSayNoValidLicense() {
		new AnzeigeMaster(false);
		AtomicInteger verified = new AtomicInteger();
		// verify counts each call and then throws, so the check thread runs but never obtains
		// licence content.
		AnzeigeMaster.getInstance().setLicenseManager(new LicenseManager(AnzeigeMaster.getInstance().getLicenceParam()) {
			@Override
			protected synchronized LicenseContent verify(LicenseNotary notary) throws Exception {
				verified.incrementAndGet();
				throw new Exception("refused");
			}
		});
		AnzeigeControlPanelIS panel = new AnzeigeControlPanelIS(false, 1);
		// The missing content and the labels are checked only after verify has been called at
		// least once.
		Fixture.waitFor("the check thread to verify", () -> verified.get() > 0);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");
		assertNull(AnzeigeMaster.getInstance().getLicenseContent());
		for (AnzeigeIS display : List.of(main, preview)) {
			JLabel aka = Fixture.get(display, "akaname");
			JLabel ao = Fixture.get(display, "aoname");
			// The name labels of both displays show the notice, and the window titles end with it
			// too.
			Fixture.waitFor("the licence check", () -> NO_LICENSE.equals(aka.getText()) && NO_LICENSE.equals(ao.getText()));
		}
		assertTrue(panel.getTitle().endsWith("License:" + NO_LICENSE), panel.getTitle());
		assertTrue(main.getTitle().endsWith("License:" + NO_LICENSE), main.getTitle());
	}

	/** Runs the update check as main does, offering this version; returns the messages shown. */
	private static List<String> offer(String version) throws Exception {
		// A comment line and a blank line come before the version, so the reader has to skip them.
		Files.writeString(Path.of("version-test.txt"), "# newest version\n\n" + version + "\n");
		// The relative file: URL is resolved against the working directory, where the file was
		// just written.
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppversionurl", "file:version-test.txt");
		Thread check = new Thread(new VersionCheckerTask());
		return SettingsMenuTest.answering(null, () -> {
			check.start();
			try {
				// The join runs inside answering, whose result is the list of messages shown while
				// the check ran.
				check.join(20000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
	}

	@Test
	void updateCheckTellsOnlyOfANewerVersion() throws Exception {
		Fixture.start(1);
		assertEquals(List.of("A newer version is available: 1.0.1"), offer("1.0.1"));
		assertEquals(List.of("A newer version is available: 2"), offer("2"));
		// 1.0, 1.0.0 and 0.9 count as not newer than the running version, so nothing is shown.
		assertEquals(List.of(), offer("1.0"));
		assertEquals(List.of(), offer("1.0.0"));
		assertEquals(List.of(), offer("0.9"));
		Files.delete(Path.of("version-test.txt"));
		Thread check = new Thread(new VersionCheckerTask());
		check.start();
		check.join(20000);
		// With the file gone, the task still has to end within the 20 s join.
		assertTrue(!check.isAlive(), "no server: nothing shown");
	}

	@Test
	void blacklistFromTheSettingIsReadAtStart() throws Exception {
		// A comment, a blank line and a name padded with spaces test that the reader skips lines
		// and trims names.
		Files.writeString(Path.of("blacklist-test.txt"), "# blacklisted\n\nBad Dojo\n  Other Club  \n");
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			p.load(in);
		}
		// Written into the saved settings before the start, since the list is read at start-up;
		// SettingsReset puts the file back before the next test.
		p.setProperty("ppblacklisturl", "file:blacklist-test.txt");
		try (FileOutputStream out = new FileOutputStream("props/set.properties")) {
			p.store(out, null);
		}
		Fixture.start(1);
		Fixture.waitFor("the blacklist", () -> LicenseHelper.LBL.size() == 2);
		// Keys are Passwort's transform of each trimmed name and values are the names; Map.copyOf
		// takes a snapshot of the shared map for the comparison.
		assertEquals(Map.of(Passwort.obfuscate("Bad Dojo"), "Bad Dojo", Passwort.obfuscate("Other Club"), "Other Club"),
				Map.copyOf(LicenseHelper.LBL));
	}
}
