package org.belrerio.setppis.anzeigeIS.utils;

/**
 * STAND-IN: both methods return their argument unchanged. The strings passed in are the code's
 * own hidden strings; this class decodes none of them and is no working decoder.
 */
public class Passwort {

	/**
	 * LicenseHelper.LBL keys are made with this, so lookups must use it too.
	 */
	public static String obfuscate(String text) {
		return text;
	}

	public static String deobfuscate(String text) {
		return text;
	}
}
