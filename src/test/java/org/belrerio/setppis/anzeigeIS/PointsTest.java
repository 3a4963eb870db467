/*
 * Checks the point buttons of the control panel against both displays for each scoring system:
 * IPPON/NIHON counting, the Kogo Kumite total, Rotation, the other systems and Kendo marks, plus
 * the colour blink on a new point. Points are read through the displays' getters and through the
 * text of the two Segment7 digits inside each side's component, reached by private field names.
 * Scoring systems are switched through the menu, which also saves the choice as issystem. Kendo
 * mode is read only when a panel starts, so that test starts the panel twice.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.components.AKAComponent;
import org.belrerio.setppis.anzeigeIS.components.AOComponent;
import org.belrerio.setppis.anzeigeIS.components.Segment7;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.junit.jupiter.api.Test;

/** Job 3: points per side and scoring system, reset of a side, blink on a point. */
class PointsTest {

	/**
	 * The option pane's button labels for the current look and feel, as clickAndAnswer has to
	 * match them.
	 */
	static final String OK = UIManager.getString("OptionPane.okButtonText");
	static final String YES = UIManager.getString("OptionPane.yesButtonText");
	static final String NO = UIManager.getString("OptionPane.noButtonText");
	/** The digits a display shows for a side ("akacomp" or "aocomp"): first and second segment. */
	static String digits(AnzeigeIS display, String side) {
		// Joined as left|right; in IPPON/NIHON counting the left digit counts NIHONs and the right
		// counts IPPONs, while in Kogo Kumite they are the two decimal digits of the total.
		Object comp = Fixture.get(display, side);
		return Fixture.<Segment7>get(comp, "firstSegment").getLtime().getText() + "|"
				+ Fixture.<Segment7>get(comp, "secondSegment").getLtime().getText();
	}

	@Test
	void pointButtonsScoreRemoveAndResetOnBothDisplays() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");

		// IPPON counts 1 (right digit), NIHON 2 (left digit)
		Fixture.click(panel, "bakaippon", "bakanihon", "bakanihon", "baoippon");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals(5, d.getAkaPoints());
			assertEquals("2|1", digits(d, "akacomp"));
			assertEquals(1, d.getAoPoints());
			assertEquals("0|1", digits(d, "aocomp"));
		}

		// AKA goes from 5 (2|1) to 3 (1|1) after bakaadd, then to 2 (1|0) after the first
		// bakaremove; the second bakaremove finds no IPPON left and changes nothing. AO goes from
		// 1 to 3 with the NIHON, then to 2 (1|0) with the remove.
		Fixture.click(panel, "bakaadd", "bakaremove", "bakaremove", "baonihon", "baoremove");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals(2, d.getAkaPoints(), "-NIHON takes 2, -IPPON 1 and never below 0");
			assertEquals("1|0", digits(d, "akacomp"));
			assertEquals("1|0", digits(d, "aocomp"));
		}

		// Two baoadd clicks take AO from 2 to 0, and the second one stays at 0; bakareset clears
		// AKA.
		Fixture.click(panel, "baoadd", "baoadd", "bakareset");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals("0|0", digits(d, "akacomp"));
			assertEquals(0, d.getAkaPoints());
			assertEquals(0, d.getAoPoints());
		}
		Fixture.click(panel, "bakaippon", "baoreset");
		assertEquals(1, main.getAkaPoints(), "an AO reset leaves AKA alone");
		assertEquals(0, preview.getAoPoints());
	}

	@Test
	void scoringSystemMenuSwitchesButtonsAndDisplay() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");
		JPanel aoButtons = Fixture.get(panel, "paop");

		Fixture.click(Fixture.menuItem(panel, "Kogo Kumite"));
		Fixture.settle(panel);
		assertEquals("5", SettingsMenuTest.saved("issystem"), "the system is saved");
		// The first component of the AO button panel shows which button set is laid out.
		assertEquals(Fixture.get(panel, "b1ao"), aoButtons.getComponent(0), "the 10/4/2/1 buttons are laid out");
		// AKA 10 + 4 + 1 − 2 = 13; AO 2 + 1 − 1 = 2.
		Fixture.click(panel, "b10", "b4", "b1", "b2ao", "b1ao", "mb2", "mb1ao");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals(13, d.getAkaPoints());
			assertEquals("1|3", digits(d, "akacomp"), "Kogo Kumite shows the total in two digits");
			assertEquals("", Fixture.<JLabel>get(Fixture.get(d, "akacomp"), "ipLabel").getText());
			assertEquals("0|2", digits(d, "aocomp"));
		}
		// AKA 13 − 10 = 3, and the − 4 then stops at 0; AO 2 − 10 stops at 0, and the + 2 gives
		// 0|2.
		Fixture.click(panel, "mb10", "mb4", "mb10ao", "b2ao");
		assertEquals(0, main.getAkaPoints(), "never below 0");
		assertEquals("0|2", digits(main, "aocomp"));

		JButton rotation = Fixture.get(panel, "brotationaka");
		assertFalse(rotation.isEnabled());
		Fixture.click(Fixture.menuItem(panel, "Rotation"));
		Fixture.settle(panel);
		assertTrue(rotation.isEnabled(), "Rotation enables the rotation timers");
		assertEquals("4", SettingsMenuTest.saved("issystem"));
		assertEquals(Fixture.get(panel, "baoippon"), aoButtons.getComponent(0), "back to the IPPON/NIHON buttons");
		// AKA was at 0, so one NIHON shows as 1|0, and the IP label appears again.
		Fixture.click(panel, "bakanihon");
		assertEquals("1|0", digits(main, "akacomp"));
		assertEquals("IP", Fixture.<JLabel>get(Fixture.get(preview, "akacomp"), "ipLabel").getText());

		for (String system : new String[] { "Ippon-Han", "Nihon Shobu", "Sanbon Shobu", "Ippon Shobu" }) {
			Fixture.click(Fixture.menuItem(panel, system));
			Fixture.settle(panel);
			assertFalse(rotation.isEnabled(), system);
			// One AO IPPON is added per system.
			Fixture.click(panel, "baoippon");
		}
		// AO kept its 2 points from Kogo Kumite, so four IPPONs make 6 points while the right
		// digit counts only the four IPPONs; Ippon Shobu, chosen last, is saved as 0.
		assertEquals("0|4", digits(preview, "aocomp"), "IPPON counts one in every other system");
		assertEquals(6, main.getAoPoints());
		assertEquals("0", SettingsMenuTest.saved("issystem"));
	}

	/** Kendo mode is read when the program starts: switch it on in the menu, then start again. */
	@Test
	void kendoButtonsAddAndRemoveScoresOfEachKind() {
		AnzeigeControlPanelIS first = Fixture.start(1);
		// The menu item shows a message that is answered with OK; the setting is saved, and only a
		// new start reads it.
		Fixture.clickAndAnswer(Fixture.menuItem(first, "Enable KENDO Mode"), OK);
		Fixture.settle(first);
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");

		// AKA adds M twice, then K, D, T and H, and loses one M, the T and the D twice, leaving M
		// 1, K 1 and H 1: three marks worth 3 points. AO adds H and M, then loses the M and a K it
		// never had, leaving H alone.
		Fixture.click(panel, "kendo_m", "kendo_m", "kendo_k", "kendo_d", "kendo_t", "kendo_h", "kendo_m_m", "kendo_t_m",
				"kendo_h_ao", "kendo_m_ao", "kendo_m_m_ao", "kendo_k_m_ao", "kendo_d_m", "kendo_d_m");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			AKAComponent aka = Fixture.get(d, "akacomp");
			assertEquals(1, aka.getKendoScoreType("M"));
			assertEquals(1, aka.getKendoScoreType("K"));
			assertEquals(0, aka.getKendoScoreType("D"), "removing a kind not shown changes nothing");
			assertEquals(0, aka.getKendoScoreType("T"));
			assertEquals(1, aka.getKendoScoreType("H"));
			assertEquals(3, d.getAkaPoints());
			assertEquals(3, Fixture.<JPanel>get(aka, "kendoPanel").getComponentCount());
			AOComponent ao = Fixture.get(d, "aocomp");
			assertEquals(1, ao.getKendoScoreType("H"));
			assertEquals(1, d.getAoPoints());
			assertEquals(1, Fixture.<JPanel>get(ao, "kendoPanel").getComponentCount());
		}
		Fixture.click(panel, "bakareset");
		// Reset also removes the marks from the Kendo panel.
		assertEquals(0, Fixture.<JPanel>get(Fixture.get(main, "akacomp"), "kendoPanel").getComponentCount());
	}

	@Test
	void aPointBlinksTheDigitsOfThatSide() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		Object ao = Fixture.get(main, "aocomp");
		JLabel digit = Fixture.<Segment7>get(ao, "secondSegment").getLtime();
		JLabel akaDigit = Fixture.<Segment7>get(Fixture.get(main, "akacomp"), "secondSegment").getLtime();
		Color normal = MainConstants.getAOColor();
		assertEquals(normal, digit.getForeground());

		Fixture.click(Fixture.<JButton>get(panel, "baoippon"));
		boolean blinked = false;
		// Polled every 5 ms instead of waitFor's 50 ms, so a short change of colour is less likely
		// to be missed.
		for (long end = System.currentTimeMillis() + 10000; !blinked && System.currentTimeMillis() < end; Fixture.sleep(5))
			blinked = !normal.equals(digit.getForeground());
		assertTrue(blinked, "the AO digits change colour");
		// The blink ends by restoring the AO colour.
		Fixture.waitFor("the blink ends in the AO colour", () -> normal.equals(digit.getForeground()));
		assertEquals(MainConstants.getAKAColor(), akaDigit.getForeground(), "AKA does not blink");
	}
}
