package org.belrerio.setppis.anzeigeIS.constants;

import java.awt.Color;
import java.awt.Font;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * Konstanten der Anzeige: Farben, Schriften je Anzeigemodus, Texte und Listen.
 *
 * The per-mode arrays are indexed by the display mode: 0 is the small preview inside the control
 * panel (about 490x330), 1..DISPLAY_LABELS.length are the main display's resolutions (resolution
 * combo index i is mode i+1), 7 is the 600x300 timer window of SimpleClockComponent. The values
 * grow with the window, so that a row of AKA points, clock and AO points and a row of ten sanction
 * markers per side fit its width.
 */
public class MainConstants {

	/* Aufloesungen der Hauptanzeige, Modus 1..6 */
	public static final String[] DISPLAY_LABELS = { "800x600", "1024x768", "1280x1024", "1600x1200", "1920x1080", "2560x1440" };

	/* Segment7: Ziffer in maxFactor * 20 pt, Zehntel der Uhr in maxFactor * 10 pt */
	//                                                     mode:  0  1  2  3   4   5   6   7
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = {      2, 5, 6, 8, 10, 12, 16, 10 };
	/**
	 * The same mode indexing applies as for the max factors. Every per-mode array must keep eight
	 * entries, one for each of modes 0..7. With the max factors, a digit is 40 pt in mode 0 and
	 * 320 pt in mode 6.
	 */
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = {      1, 3, 3, 4,  6,  7,  9,  6 };

	/* Schriften je Modus */
	// names, countries and category of the display, colon of the clocks, kendo score circles
	public static final Font[] DISPLAY_FONT_AKAAO_TEXT = fonts(14, 30, 40, 50, 60, 72, 96, 80);
	// IP/WA labels and the sanction row headers
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG = fonts(12, 15, 20, 24, 30, 36, 48, 30);
	// sanction row headers while the mubobi row is shown (15 cells in a row)
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG_HANSOKU = fonts(10, 10, 12, 14, 18, 20, 28, 18);
	// the sanction markers
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_SMALL = fonts(10, 14, 16, 20, 24, 28, 38, 24);
	// round labels and the ITKF total
	public static final Font[] DISPLAY_FONT_MATCHES_ROUND = fonts(10, 14, 18, 22, 26, 30, 40, 26);

	/* Farben */
	public static final Color BACK_COLOR = Color.BLACK;
	/**
	 * Each _WHITE colour is the white-background counterpart of the colour without that suffix.
	 * AnzeigeIS picks the pair by the "background" setting.
	 */
	public static final Color BACK_COLOR_WHITE = Color.WHITE;
	public static final Color TIME_COLOR = Color.WHITE;
	public static final Color TIME_COLOR_WHITE = Color.BLACK;
	public static final Color TIMER_DEFAULT_COLOR = Color.YELLOW;
	/**
	 * On a white background the timer uses this orange-brown in place of yellow.
	 */
	public static final Color TIMER_DEFAULT_COLOR_WHITE = new Color(204, 102, 0);
	public static final Color NAME_COLOR = Color.WHITE;
	public static final Color NAME_COLOR_WHITE = Color.BLACK;
	public static final Color SANKTIONS_COLOR = Color.GRAY;
	public static final Color SANKTIONS_COLOR_BLACK = Color.DARK_GRAY;
	public static final Color SANKTIONS_COLOR_ACTIVE = Color.WHITE;
	public static final Color ACTIVE_COLOR = Color.YELLOW;
	public static final Color AKA_COLOR_ = Color.RED;
	public static final Color MATCHES_ROUND_COLOR = Color.WHITE;

	/**
	 * The side colours are reached only through the getters, because AO's colour depends on
	 * "shirolabeling". That setting is read on every call, so a change applies to the next call.
	 */
	private static final Color AKA_COLOR = Color.RED;
	private static final Color AO_COLOR = Color.BLUE;
	private static final Color SHIRO_COLOR = Color.WHITE;
	// the control panel uses a dark theme, so its side colours are lighter
	private static final Color AKA_COLOR_CONTROLPANEL = new Color(255, 80, 80);
	private static final Color AO_COLOR_CONTROLPANEL = new Color(90, 160, 255);
	private static final Color SHIRO_COLOR_CONTROLPANEL = Color.WHITE;

	/* Texte */
	public static final String TEXT_POIN_LEVEL_1_IPPON = "IPPON";
	public static final String TEXT_POIN_LEVEL_2_NIHON = "NIHON";

	// index 0: ppfixedtext "false", index 1: ppfixedtext "true"
	public static final String[] TEXT_OPTIONS = { AnzeigeResource.getResourceString("general.text.free"),
			AnzeigeResource.getResourceString("general.text.fixed") };

	/* Sprachen, wie AnzeigeMaster.actualizeResourceBundle sie vergleicht */
	public static final String[] LANGUAGES = { "deutsch", "english", "czech", "francais", "turkce", "magyar",
			"italiano", "russian", "nederlandse", "\u4e2d\u6587", "\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac",
			"espanol", "dansk", "portugu\u00eas", "c\u0440\u043f\u0441\u043a\u0438", "\u0641\u0627\u0631\u0633\u06cc",
			"\u0639\u0631\u0628\u0649", "rom\u00e2n\u0103" };

	/**
	 * Index-aligned with LANGUAGES: entry i is the icon of language i. Both arrays must keep the
	 * same length and order.
	 */
	public static final String[] LANGUAGES_ICONS = { "images/lang/de.png", "images/lang/en.png", "images/lang/cs.png",
			"images/lang/fr.png", "images/lang/tr.png", "images/lang/hu.png", "images/lang/it.png", "images/lang/ru.png",
			"images/lang/nl.png", "images/lang/zh.png", "images/lang/el.png", "images/lang/es.png", "images/lang/da.png",
			"images/lang/pt.png", "images/lang/sr.png", "images/lang/fa.png", "images/lang/ar.png", "images/lang/ro.png" };

	/* Nationen und ihre Kuerzel, gleiche Reihenfolge */
	public static final String[] NATIONS = {
		"Afghanistan", "Albania", "Algeria", "American Samoa", "Andorra",
		"Angola", "Antigua and Barbuda", "Argentina", "Armenia", "Aruba",
		"Australia", "Austria", "Azerbaijan", "Bahamas", "Bahrain",
		"Bangladesh", "Barbados", "Belarus", "Belgium", "Belize",
		"Benin", "Bermuda", "Bhutan", "Bolivia", "Bosnia and Herzegovina",
		"Botswana", "Brazil", "British Virgin Islands", "Brunei", "Bulgaria",
		"Burkina Faso", "Burundi", "Cambodia", "Cameroon", "Canada",
		"Cape Verde", "Cayman Islands", "Central African Republic", "Chad", "Chile",
		"China", "Chinese Taipei", "Colombia", "Comoros", "Congo",
		"Congo DR", "Cook Islands", "Costa Rica", "Croatia", "Cuba",
		"Cyprus", "Czech Republic", "Denmark", "Djibouti", "Dominica",
		"Dominican Republic", "Ecuador", "Egypt", "El Salvador", "Equatorial Guinea",
		"Eritrea", "Estonia", "Eswatini", "Ethiopia", "Fiji",
		"Finland", "France", "Gabon", "Gambia", "Georgia",
		"Germany", "Ghana", "Great Britain", "Greece", "Grenada",
		"Guam", "Guatemala", "Guinea", "Guinea-Bissau", "Guyana",
		"Haiti", "Honduras", "Hong Kong", "Hungary", "Iceland",
		"India", "Indonesia", "Iran", "Iraq", "Ireland",
		"Israel", "Italy", "Ivory Coast", "Jamaica", "Japan",
		"Jordan", "Kazakhstan", "Kenya", "Kiribati", "Kosovo",
		"Kuwait", "Kyrgyzstan", "Laos", "Latvia", "Lebanon",
		"Lesotho", "Liberia", "Libya", "Liechtenstein", "Lithuania",
		"Luxembourg", "Madagascar", "Malawi", "Malaysia", "Maldives",
		"Mali", "Malta", "Marshall Islands", "Mauritania", "Mauritius",
		"Mexico", "Micronesia", "Moldova", "Monaco", "Mongolia",
		"Montenegro", "Morocco", "Mozambique", "Myanmar", "Namibia",
		"Nauru", "Nepal", "Netherlands", "New Zealand", "Nicaragua",
		"Niger", "Nigeria", "North Korea", "North Macedonia", "Norway",
		"Oman", "Pakistan", "Palau", "Palestine", "Panama",
		"Papua New Guinea", "Paraguay", "Peru", "Philippines", "Poland",
		"Portugal", "Puerto Rico", "Qatar", "Romania", "Russia",
		"Rwanda", "Saint Kitts and Nevis", "Saint Lucia", "Saint Vincent and the Grenadines", "Samoa",
		"San Marino", "Sao Tome and Principe", "Saudi Arabia", "Senegal", "Serbia",
		"Seychelles", "Sierra Leone", "Singapore", "Slovakia", "Slovenia",
		"Solomon Islands", "Somalia", "South Africa", "South Korea", "South Sudan",
		"Spain", "Sri Lanka", "Sudan", "Suriname", "Sweden",
		"Switzerland", "Syria", "Tajikistan", "Tanzania", "Thailand",
		"Timor-Leste", "Togo", "Tonga", "Trinidad and Tobago", "Tunisia",
		"Turkey", "Turkmenistan", "Tuvalu", "Uganda", "Ukraine",
		"United Arab Emirates", "United States", "Uruguay", "Uzbekistan", "Vanuatu",
		"Venezuela", "Vietnam", "Virgin Islands", "Yemen", "Zambia",
		"Zimbabwe"
	};

	/**
	 * Index-aligned with NATIONS: "France" and "FRA" share one index. A nation is added to both
	 * arrays at the same position, or every later name gets the wrong code.
	 */
	public static final String[] NATIONSKURZ = {
		"AFG", "ALB", "ALG", "ASA", "AND",
		"ANG", "ANT", "ARG", "ARM", "ARU",
		"AUS", "AUT", "AZE", "BAH", "BRN",
		"BAN", "BAR", "BLR", "BEL", "BIZ",
		"BEN", "BER", "BHU", "BOL", "BIH",
		"BOT", "BRA", "IVB", "BRU", "BUL",
		"BUR", "BDI", "CAM", "CMR", "CAN",
		"CPV", "CAY", "CAF", "CHA", "CHI",
		"CHN", "TPE", "COL", "COM", "CGO",
		"COD", "COK", "CRC", "CRO", "CUB",
		"CYP", "CZE", "DEN", "DJI", "DMA",
		"DOM", "ECU", "EGY", "ESA", "GEQ",
		"ERI", "EST", "SWZ", "ETH", "FIJ",
		"FIN", "FRA", "GAB", "GAM", "GEO",
		"GER", "GHA", "GBR", "GRE", "GRN",
		"GUM", "GUA", "GUI", "GBS", "GUY",
		"HAI", "HON", "HKG", "HUN", "ISL",
		"IND", "INA", "IRI", "IRQ", "IRL",
		"ISR", "ITA", "CIV", "JAM", "JPN",
		"JOR", "KAZ", "KEN", "KIR", "KOS",
		"KUW", "KGZ", "LAO", "LAT", "LBN",
		"LES", "LBR", "LBA", "LIE", "LTU",
		"LUX", "MAD", "MAW", "MAS", "MDV",
		"MLI", "MLT", "MHL", "MTN", "MRI",
		"MEX", "FSM", "MDA", "MON", "MGL",
		"MNE", "MAR", "MOZ", "MYA", "NAM",
		"NRU", "NEP", "NED", "NZL", "NCA",
		"NIG", "NGR", "PRK", "MKD", "NOR",
		"OMA", "PAK", "PLW", "PLE", "PAN",
		"PNG", "PAR", "PER", "PHI", "POL",
		"POR", "PUR", "QAT", "ROU", "RUS",
		"RWA", "SKN", "LCA", "VIN", "SAM",
		"SMR", "STP", "KSA", "SEN", "SRB",
		"SEY", "SLE", "SGP", "SVK", "SLO",
		"SOL", "SOM", "RSA", "KOR", "SSD",
		"ESP", "SRI", "SUD", "SUR", "SWE",
		"SUI", "SYR", "TJK", "TAN", "THA",
		"TLS", "TOG", "TGA", "TTO", "TUN",
		"TUR", "TKM", "TUV", "UGA", "UKR",
		"UAE", "USA", "URU", "UZB", "VAN",
		"VEN", "VIE", "ISV", "YEM", "ZAM",
		"ZIM"
	};

	/**
	 * One bold Dialog font per size in argument order, so each array has as many entries as there
	 * are sizes (eight here, one per mode).
	 */
	private static Font[] fonts(int... sizes) {
		Font[] fonts = new Font[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			// "Dialog" is a Java logical font, so it resolves on every platform.
			fonts[i] = new Font("Dialog", Font.BOLD, sizes[i]);
		}
		return fonts;
	}

	private static boolean isShiro() {
		// The constant comes first in the comparison, so a null setting counts as not shiro.
		return "true".equals(AnzeigePropertiesHelper.getShirolabeling());
	}

	public static Color getAKAColor() {
		return AKA_COLOR;
	}

	public static Color getAOColor() {
		// With shiro labelling, AO is shown in white under the label "SHIRO".
		return isShiro() ? SHIRO_COLOR : AO_COLOR;
	}

	public static Color getAKAColorControlPanel() {
		return AKA_COLOR_CONTROLPANEL;
	}

	public static Color getAOColorControlPanel() {
		// The control-panel variants follow the same shiro rule as the display colours.
		return isShiro() ? SHIRO_COLOR_CONTROLPANEL : AO_COLOR_CONTROLPANEL;
	}

	public static String getAKALabelText() {
		return "AKA";
	}

	public static String getAOLabelText() {
		return isShiro() ? "SHIRO" : "AO";
	}

	public static String getAKAFlagIcon() {
		return "images/flag_red.gif";
	}

	public static String getAOFlagIcon() {
		return isShiro() ? "images/flag_white.gif" : "images/flag_blue.gif";
	}

	/* Stufen einer Sanktionsreihe */
	public static String get1SanctionText() {
		// Sanction levels rise from 1 to 4. The short forms below use the same numbering.
		return "Chukoku";
	}

	public static String get2SanctionText() {
		return "Keikoku";
	}

	public static String get3SanctionText() {
		return "Hansoku-chui";
	}

	public static String get4SanctionText() {
		return "Hansoku";
	}

	public static String get1SanctionTextShort() {
		return "C";
	}

	public static String get2SanctionTextShort() {
		return "K";
	}

	public static String get3SanctionTextShort() {
		return "HC";
	}

	public static String get4SanctionTextShort() {
		return "H";
	}
}
