/*
 * Presses start and checks that the preview and main clocks both run and that the preview's
 * seconds fall, then presses stop and checks the clock stays still for 1.5 seconds.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.belrerio.setppis.anzeigeIS.components.ClockComponent;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startButtonRunsTheMatchClockAndStopHaltsIt() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");
		assertTrue(main.isShowing());
		assertTrue(panel.isShowing());
		ClockComponent clock = preview.getClock();
		// getSecoundsact counts down, so "a second passes" means it drops below this value.
		int before = clock.getSecoundsact();

		Fixture.click(Fixture.<JButton>get(panel, "bstart"));
		Fixture.waitFor("the preview clock runs", clock::isRunningTrue);
		Fixture.waitFor("the main clock runs", main.getClock()::isRunningTrue);
		Fixture.waitFor("a second passes", () -> clock.getSecoundsact() < before);

		Fixture.click(Fixture.<JButton>get(panel, "bstop"));
		Fixture.waitFor("the clock halts", () -> !clock.isRunningTrue());
		int stopped = clock.getSecoundsact();
		Fixture.sleep(1500);
		assertFalse(main.getClock().isRunningTrue());
		assertTrue(clock.getSecoundsact() == stopped, "the clock stays where it stopped");
	}
}
