package org.belrerio.setppis.anzeigeIS.version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.belrerio.setppis.anzeigeIS.InfoFenster;
import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * Update check: reads the newest version from the URL in the setting "ppversionurl" (the first
 * line that is neither empty nor starts with "#") and tells the user when it is newer than
 * Version.VERSION. Failures are only printed.
 */
public class VersionCheckerTask implements Runnable {

	public void run() {
		try {
			String newest = getNewestVersion();
			if (isNewer(newest, Version.VERSION)) {
				// Only a newer version is reported; equal or older versions and failures show
				// nothing.
				new InfoFenster(AnzeigeResource.getResourceString("version.update.available") + " " + newest);
			}
		} catch (Exception e) {
			// Also catches NumberFormatException from isNewer, e.g. for a line like "1.1-beta".
			e.printStackTrace();
		}
	}

	String getNewestVersion() throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new URL(AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppversionurl")).openStream(),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.equals("") && !line.startsWith("#"))
					return line;
			}
		}
		// Also reached for an empty file or one with only comments.
		throw new IOException("no version found");
	}

	/**
	 * Compares dotted version numbers part by part; a missing part counts as 0. For example,
	 * "1.0.1" is newer than "1.0", "1.0.0" is not.
	 */
	static boolean isNewer(String newest, String current) {
		// The dot is escaped because split takes a regular expression.
		String[] n = newest.split("\\.");
		String[] c = current.split("\\.");
		for (int i = 0; i < Math.max(n.length, c.length); i++) {
			// Each part must be a plain integer; "1.a" throws NumberFormatException.
			int a = i < n.length ? Integer.parseInt(n[i]) : 0;
			int b = i < c.length ? Integer.parseInt(c[i]) : 0;
			// The first part that differs decides: "1.10" beats "1.9" as 10 > 9, unlike a string
			// compare.
			if (a != b)
				return a > b;
		}
		return false;
	}
}
