/*
 * Checks the sanction markers and the scoring modes that change them, using the panel, main and
 * preview fields inherited from Fixture.WithPanel. Each check ticks the panel's check boxes and
 * then reads the marker labels inside each display's "sanktionsaka" and "sanktionsao" components.
 * It asserts that both displays show the same markers and texts. The SKIF, ITKF, UWK and WKC tests
 * switch a mode through its menu item and then check the relabelled markers and the points that
 * sanctions give the opponent.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.junit.jupiter.api.Test;

/** Job 4: penalty, jogai and mubobi markers per side and the sanction modes. */
class SanctionsTest extends Fixture.WithPanel {

	/**
	 * Looks up the named sanction component in the display, then the named marker label inside it.
	 */
	private JLabel label(AnzeigeIS display, String sanctions, String name) {
		return Fixture.get(Fixture.get(display, sanctions), name);
	}

	/**
	 * A marker counts as lit only when its background is the side's colour and its foreground is
	 * the active sanction colour; an unlit marker has SANKTIONS_COLOR as its foreground.
	 */
	private boolean lit(AnzeigeIS display, String sanctions, String name, Color side) {
		JLabel l = label(display, sanctions, name);
		return side.equals(l.getBackground()) && MainConstants.SANKTIONS_COLOR_ACTIVE.equals(l.getForeground());
	}

	/**
	 * Each answer closes one dialog opened by the menu item, in order; the tests pass two answers
	 * when turning ITKF or WKC on and one otherwise.
	 */
	private void mode(String command, String... answers) {
		Fixture.clickAndAnswer(Fixture.menuItem(panel, command), answers);
		Fixture.settle(panel);
	}

	@Test
	void checkBoxesLightAndClearTheMarkersOnBothDisplays() {
		Color aka = MainConstants.getAKAColor();
		Color ao = MainConstants.getAOColor();
		// The test expects this mapping: cb_c1_c lights labelFoul1, cb_c2_k lights labelPen2 and
		// cb_c3_hc lights labelHansoku3 for AKA; cb_c1_h_ao lights penalty4Label, cb_c2_c_ao
		// lights jogai1Label and cb_c3_k_ao lights mubobi2Label for AO.
		Fixture.click(panel, "cb_c1_c", "cb_c2_k", "cb_c3_hc", "cb_c1_h_ao", "cb_c2_c_ao", "cb_c3_k_ao");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertTrue(lit(d, "sanktionsaka", "labelFoul1", aka));
			assertTrue(lit(d, "sanktionsaka", "labelPen2", aka));
			assertTrue(lit(d, "sanktionsaka", "labelHansoku3", aka));
			assertFalse(lit(d, "sanktionsaka", "labelFoul2", aka));
			assertTrue(lit(d, "sanktionsao", "penalty4Label", ao));
			assertTrue(lit(d, "sanktionsao", "jogai1Label", ao));
			assertTrue(lit(d, "sanktionsao", "mubobi2Label", ao));
			assertFalse(lit(d, "sanktionsao", "penalty1Label", ao));
		}
		// A second click on a check box unticks it, so only these three markers go dark.
		Fixture.click(panel, "cb_c2_k", "cb_c2_c_ao", "cb_c3_k_ao");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertFalse(lit(d, "sanktionsaka", "labelPen2", aka));
			assertEquals(MainConstants.SANKTIONS_COLOR, label(d, "sanktionsaka", "labelPen2").getForeground());
			assertFalse(lit(d, "sanktionsao", "jogai1Label", ao));
			assertFalse(lit(d, "sanktionsao", "mubobi2Label", ao));
			assertTrue(lit(d, "sanktionsaka", "labelFoul1", aka), "the other markers stay lit");
			assertTrue(lit(d, "sanktionsao", "penalty4Label", ao));
		}
		assertEquals(0, main.getAkaPoints() + main.getAoPoints(), "no points outside the SKIF modes");
	}

	@Test
	void skifModesRelabelAndGiveTheOpponentPoints() {
		// In SKIF mode labelPen1 reads "1" and mubobi4Label is blank, and cb_c2_h is disabled.
		mode(AnzeigeResource.getResourceString("menu.skif.option"), PointsTest.OK);
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals("1", label(d, "sanktionsaka", "labelPen1").getText());
			assertEquals("", label(d, "sanktionsao", "mubobi4Label").getText());
		}
		assertFalse(Fixture.<JCheckBox>get(panel, "cb_c2_h").isEnabled());
		// cb_c3_k_ao is clicked twice, so it ends unticked; the expected totals of 1:1 hold on
		// both displays.
		Fixture.click(panel, "cb_c1_k_ao", "cb_c2_k", "cb_c1_hc_ao", "cb_c3_k_ao", "cb_c3_k_ao");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals(1, d.getAkaPoints(), "AO's second penalty gives AKA a point, the third nothing");
			assertEquals(1, d.getAoPoints());
		}

		// The grand final adds 2 to each side's total: both go from 1 to 3 after the two hc check
		// boxes are ticked.
		mode(AnzeigeResource.getResourceString("menu.skif.option.grandfinal"), PointsTest.OK);
		assertEquals("4", label(main, "sanktionsao", "jogai4Label").getText());
		assertTrue(Fixture.<JCheckBox>get(panel, "cb_c2_h").isEnabled());
		Fixture.click(panel, "cb_c2_hc", "cb_c2_hc_ao");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals(3, d.getAkaPoints(), "the third counts 2 in the final");
			assertEquals(3, d.getAoPoints());
		}
		// Unticking cb_c2_hc takes AO's 2 back (3 to 1), and unticking cb_c1_k_ao takes 1 from AKA
		// (3 to 2).
		Fixture.click(panel, "cb_c2_hc", "cb_c1_k_ao");
		assertEquals(1, preview.getAoPoints());
		assertEquals(2, main.getAkaPoints());

		// Choosing the grand final item again switches the mode off, which restores the default
		// marker texts.
		mode(AnzeigeResource.getResourceString("menu.skif.option.grandfinal"), PointsTest.OK);
		assertEquals("K", label(preview, "sanktionsao", "jogai2Label").getText(), "default texts again");
	}

	@Test
	void itkfTotalsCountMarkersForTheOpponent() {
		// ITKF merges markers, so the marker labels and the matching check box all read "K2+C".
		mode("Enable ITKF Mode", PointsTest.OK, PointsTest.OK);
		assertEquals("K2+C", label(main, "sanktionsaka", "labelFoul2").getText());
		assertEquals("K2+C", label(preview, "sanktionsao", "mubobi2Label").getText());
		assertEquals("K2+C", Fixture.<JCheckBox>get(panel, "cb_c3_k_ao").getText());

		// AKA: IPPON (wazari 4); AKA's second penalty counts 4 for AO
		Fixture.click(panel, "bakaippon", "cb_c1_k");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			JLabel total = Fixture.get(d.getMatchroundcomp(), "itkfLabel");
			assertTrue(total.isVisible());
			// The total text ends with a space, and the label is grey when the two sides are
			// level.
			assertEquals("4:4 ", total.getText());
			assertEquals(Color.GRAY, total.getBackground());
		}
		// AO: NIHON (ippon 10); AO's first jogai and second mubobi count 2 each for AKA
		Fixture.click(panel, "baonihon", "cb_c2_c_ao", "cb_c3_k_ao", "cb_c2_hc_ao");
		// AKA's 4 plus 2 and 2 from AO's markers makes 8, and AO's 4 plus NIHON's 10 makes 14; the
		// higher side's colour, here AO's, fills the total label.
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals(8, d.getAkaPointsItkf());
			assertEquals(14, d.getAoPointsItkf());
			JLabel total = Fixture.get(d.getMatchroundcomp(), "itkfLabel");
			assertEquals("8:14 ", total.getText());
			assertEquals(MainConstants.getAOColor(), total.getBackground());
		}
		// Clicking the item again turns ITKF off: the total label is hidden and the markers read
		// "K" again.
		mode("Enable ITKF Mode", PointsTest.OK);
		assertFalse(Fixture.<JLabel>get(main.getMatchroundcomp(), "itkfLabel").isVisible());
		assertEquals("K", label(main, "sanktionsaka", "labelFoul2").getText());
	}

	@Test
	void uwkAndWkcRelabelMarkersAndPoints() {
		// UWK relabels the markers ("ACH", "JH") and the panel label lc1, and disables cb_c1_h.
		mode("Enable UWK Mode", PointsTest.OK);
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals("ACH", label(d, "sanktionsaka", "labelFoul2").getText());
			assertEquals("JH", label(d, "sanktionsao", "jogai4Label").getText());
		}
		assertEquals("ATENAI", Fixture.<JLabel>get(panel, "lc1").getText());
		assertFalse(Fixture.<JCheckBox>get(panel, "cb_c1_h").isEnabled());

		mode("Enable WKC Mode", PointsTest.OK, PointsTest.OK);
		// The test expects nihon, ippon, nihon to show as IP 2 and WA 1, so the score digits read
		// 2*2+1 = 5.
		Fixture.click(panel, "bakanihon", "bakaippon", "bakanihon");
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals("AS", label(d, "sanktionsao", "penalty4Label").getText());
			assertEquals("MC", label(d, "sanktionsaka", "labelHansoku2").getText());
			// The score is read as the second "|"-separated field of PointsTest.digits.
			assertEquals("5", PointsTest.digits(d, "akacomp").split("\\|")[1], "WKC shows ippon*2+wazari");
			assertEquals("<html>IP 2<br/>WA 1</html>", Fixture.<JLabel>get(Fixture.get(d, "akacomp"), "waLabel").getText());
		}
		assertTrue(Fixture.<JCheckBox>get(panel, "cb_c1_h").isEnabled());
		assertFalse(Fixture.<JCheckBox>get(panel, "cb_c2_h").isEnabled());

		// Turning WKC off restores "H" on the marker and "WA" on the score label.
		mode("Enable WKC Mode", PointsTest.OK);
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals("H", label(d, "sanktionsao", "penalty4Label").getText());
			assertEquals("WA", Fixture.<JLabel>get(Fixture.get(d, "aocomp"), "waLabel").getText());
		}
	}
}
