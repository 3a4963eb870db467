/*
 * Tests the three change-side buttons by clicking them through Fixture and checking which
 * component sits in the WEST slot of each display's points panel. "changeside" swaps both displays
 * together with their round scores, and a second click swaps them back. "changesidemp" swaps only
 * the main display and "changesidecp" only the control panel.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ChangeSidesTest {

	/** True when the display shows AO's points on the left, AKA's on the right. */
	static boolean akaRight(AnzeigeIS display) {
		JPanel points = Fixture.get(display, "ppoints");
		// Reads the BorderLayout constraint instead of on-screen positions, so no painting is
		// needed; the cast requires ppoints to use a BorderLayout.
		return ((BorderLayout) points.getLayout()).getLayoutComponent(BorderLayout.WEST) == Fixture.get(display, "aocomp");
	}

	@Test
	void allSwapsBothDisplaysAndTheirRoundScores() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		List<AnzeigeIS> displays = List.of(panel.getAnzeigeMain(), panel.getAnzeigeSmall());
		Fixture.click(panel, "bakaippon");
		Fixture.click(panel, "jbrwinner1");

		Fixture.click(panel, "changeside");
		for (AnzeigeIS d : displays) {
			assertTrue(akaRight(d));
			// The round won on AKA's side reads 1:0 normally, so on swapped sides it must read
			// 0:1.
			assertEquals("R1 0:1", RoundsTest.rounds(d).get(0).getText().trim());
		}
		assertFalse(panel.isAkaRightSide(), "the control panel changes with 'all' only in the simple design");

		Fixture.click(panel, "changeside");
		for (AnzeigeIS d : displays) {
			assertFalse(akaRight(d));
			assertEquals("R1 1:0", RoundsTest.rounds(d).get(0).getText().trim());
		}
		assertFalse(panel.isAkaRightSide());
	}

	@Test
	void mainPanelSwapsOnlyTheMainDisplayAndControlPanelOnlyTheControlPanel() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		Fixture.click(panel, "changesidemp");
		assertTrue(akaRight(panel.getAnzeigeMain()));
		assertFalse(akaRight(panel.getAnzeigeSmall()));
		assertFalse(panel.isAkaRightSide());

		Fixture.click(panel, "changesidecp");
		assertTrue(panel.isAkaRightSide());
		assertTrue(akaRight(panel.getAnzeigeMain()));
		assertFalse(akaRight(panel.getAnzeigeSmall()));
	}
}
