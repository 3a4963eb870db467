package org.belrerio.setppis.anzeigeIS.utils;

import de.schlichtherle.license.LicenseContent;

import java.text.DateFormat;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;

/**
 * Licence state for the window titles.
 */
public class License {

	/**
	 * The holder's name and end date of the current licence, or "NO VALID LICENSE" when there is
	 * none.
	 */
	public static String getLicense() {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null)
			return "NO VALID LICENSE";
		// The holder is a principal such as "CN=name"; the name is the part after the first "=",
		// as in AnzeigeMaster.initLicenseContent.
		String holder = content.getHolder().toString();
		// Without "=", indexOf gives -1 and the whole holder string is kept.
		holder = holder.substring(holder.indexOf("=") + 1);
		if (content.getNotAfter() == null)
			return holder;
		// The date in the default locale's default style.
		return holder + " " + DateFormat.getDateInstance().format(content.getNotAfter());
	}
}
