/*
 * Tests the undo and reset-all buttons of the control panel against both the main display and its
 * small preview. Each test starts a fresh panel, builds a history by clicking point buttons and
 * penalty check boxes, then presses undo or reset and answers the confirmation dialogs. The answer
 * helper settles the panel twice after each press, so the assertions read updated state. Both
 * displays and the check boxes must agree after every step.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.junit.jupiter.api.Test;

/** Job 5: undo the last action, reset all. */
class UndoTest {

	/**
	 * Clicks the named button and passes the given answers, in order, to the dialogs it opens,
	 * then settles the panel twice before the caller checks any state.
	 */
	private static void answer(AnzeigeControlPanelIS panel, String button, String... answers) {
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, button), answers);
		Fixture.settle(panel);
		Fixture.settle(panel);
	}

	/**
	 * A penalty counts as lit when the first foul label in the display's AKA sanction panel has
	 * the AKA background color.
	 */
	private static boolean penaltyLit(AnzeigeIS display) {
		JLabel l = Fixture.get(Fixture.get(display, "sanktionsaka"), "labelFoul1");
		return MainConstants.getAKAColor().equals(l.getBackground());
	}

	@Test
	void undoTakesBackTheLastActionsOneByOne() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");
		JCheckBox penalty = Fixture.get(panel, "cb_c1_c");
		// Builds five actions in order: AKA nihon, AKA ippon, penalty box one, AO ippon and AO
		// remove. Each undo below reverses them from last to first.
		Fixture.click(panel, "bakanihon", "bakaippon", "cb_c1_c", "baoippon", "baoremove");

		// First undo reverses the AO remove, so AO is back to 1 point.
		answer(panel, "bundo", PointsTest.YES);
		assertEquals(1, main.getAoPoints(), "the removed AO point is back");
		assertEquals("0|1", PointsTest.digits(preview, "aocomp"));
		answer(panel, "bundo", PointsTest.YES);
		assertEquals(0, preview.getAoPoints());
		// Third undo reaches the penalty check box, which must clear on both displays and on the
		// panel.
		answer(panel, "bundo", PointsTest.YES);
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview })
			assertFalse(penaltyLit(d), "the penalty is cleared");
		assertFalse(penalty.isSelected(), "and its check box");
		// Undoing the AKA ippon leaves only the nihon, which is 2 points shown as the digits 1|0.
		answer(panel, "bundo", PointsTest.YES);
		assertEquals("1|0", PointsTest.digits(main, "akacomp"));
		assertEquals(2, preview.getAkaPoints());

		answer(panel, "bundo", PointsTest.NO);
		assertEquals(2, main.getAkaPoints(), "No keeps everything");
		answer(panel, "bundo", PointsTest.YES);
		// With the history empty, the undo press needs a further OK answer after Yes, and the
		// score stays at 0.
		answer(panel, "bundo", PointsTest.YES, PointsTest.OK);
		assertEquals(0, main.getAkaPoints(), "nothing left to undo changes nothing");
		assertEquals("0|0", PointsTest.digits(preview, "akacomp"));
	}

	@Test
	void resetAllClearsPointsSanctionsAndTheUndoHistory() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");
		JCheckBox penalty = Fixture.get(panel, "cb_c1_c");
		// The history holds six actions here, including the AO jogai box, so reset must clear
		// points, both sanction kinds and the undo stack at once.
		Fixture.click(panel, "bakanihon", "baoippon", "cb_c1_c", "cb_c2_k_ao", "baonihon", "baoremove");

		answer(panel, "bresetall", PointsTest.NO);
		assertEquals(2, main.getAkaPoints(), "No keeps everything");
		assertTrue(penaltyLit(preview));

		answer(panel, "bresetall", PointsTest.YES);
		for (AnzeigeIS d : new AnzeigeIS[] { main, preview }) {
			assertEquals("0|0", PointsTest.digits(d, "akacomp"));
			assertEquals(0, d.getAoPoints());
			assertFalse(penaltyLit(d));
			JLabel jogai = Fixture.get(Fixture.get(d, "sanktionsao"), "jogai2Label");
			// A cleared jogai label falls back to the sanction color as its foreground.
			assertEquals(MainConstants.SANKTIONS_COLOR, jogai.getForeground());
		}
		assertFalse(penalty.isSelected());
		assertFalse(Fixture.<JCheckBox>get(panel, "cb_c2_k_ao").isSelected());

		// Undo after reset needs the extra OK as well and restores nothing, which shows the
		// history is empty.
		answer(panel, "bundo", PointsTest.YES, PointsTest.OK);
		assertEquals(0, main.getAoPoints(), "reset all clears the undo history");
		assertFalse(penaltyLit(main));
	}
}
