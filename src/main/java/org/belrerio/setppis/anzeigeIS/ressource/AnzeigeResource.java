package org.belrerio.setppis.anzeigeIS.ressource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;

/**
 * Texte aus dem Sprachpaket der Anzeige.
 */
public class AnzeigeResource {

	/**
	 * Returns the text of the key in the current language bundle. Without a bundle, or for a key
	 * the bundle lacks, the key itself is returned.
	 */
	public static String getResourceString(String key) {
		// Without a master instance the key itself comes back. A constant filled at class load,
		// such as MainConstants.TEXT_OPTIONS, keeps whatever text was returned then.
		AnzeigeMaster master = AnzeigeMaster.getInstance();
		ResourceBundle bundle = master == null ? null : master.getResourceBundle();
		if (bundle == null) {
			return key;
		}
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
