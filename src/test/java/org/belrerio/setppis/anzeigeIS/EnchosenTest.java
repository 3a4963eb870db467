/*
 * Checks the encho-sen button against its settings window: the time and keep option entered there
 * decide what both clocks show and whether the points survive. Each test gets a fresh panel from
 * WithPanel and opens the settings through the menu. It then types into the window's private
 * fields on the event thread, confirms with OK and compares the main display with the preview.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.settings.SettingsEnchosen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 10: encho-sen and its settings window (issue 7). */
class EnchosenTest extends Fixture.WithPanel {

	@AfterEach
	void close() throws Exception {
		// Disposes the settings window together with the panel and the displays, so the menu opens
		// a new window next time.
		Fixture.disposeWindows();
	}

	/** Opens Settings - Enchosen settings through the menu bar. */
	private SettingsEnchosen openSettings() {
		Fixture.click(Fixture.menuItem(panel, "Enchosen " + AnzeigeResource.getResourceString("system.settings")));
		// The window is looked up among all showing windows, because the menu click does not
		// return it.
		for (Window w : Window.getWindows())
			if (w instanceof SettingsEnchosen && w.isShowing())
				return (SettingsEnchosen) w;
		throw new AssertionError("no settings window");
	}

	private static void enter(SettingsEnchosen settings, String time, boolean keep) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Fixture.<JTextField>get(settings, "tftime").setText(time);
			Fixture.<JCheckBox>get(settings, "cbkeep").setSelected(keep);
		});
	}

	private void assertPoints(int expected) {
		assertEquals(expected, main.getAkaPoints());
		assertEquals(expected, main.getAoPoints());
		assertEquals(expected, preview.getAkaPoints());
		assertEquals(expected, preview.getAoPoints());
	}

	private void assertClocks(String time) {
		assertEquals(time, ClockTest.shown(main), "main display");
		assertEquals(time, ClockTest.shown(preview), "preview");
	}

	@Test
	void enchosenStopsTheClockKeepsThePointsAndSetsNinetySeconds() throws Exception {
		SettingsEnchosen settings = openSettings();
		enter(settings, "90", true);
		Fixture.click(Fixture.<JButton>get(settings, "bok"));
		assertTrue(!settings.isDisplayable(), "OK closes the window");

		// The score is 1:1 before encho-sen, and with keep on it is still 1:1 afterwards.
		Fixture.click(panel, "bakaippon", "baoippon");
		Fixture.click(Fixture.<JButton>get(panel, "bstart"));
		Fixture.waitFor("the clock runs", preview.getClock()::isRunningTrue);
		Fixture.click(Fixture.<JButton>get(panel, "benchosen"));
		Fixture.waitFor("both clocks stop", () -> !main.getClock().isRunningTrue() && !preview.getClock().isRunningTrue());
		Fixture.settle(panel);
		Fixture.sleep(700); // the stopped clocks re-read the last time after 500 ms
		// 90 seconds shows as 1:30.0.
		assertClocks("1:30.0");
		assertPoints(1);
	}

	@Test
	void textIsRefusedAnEmptyFieldGivesOneMinuteAndWithoutKeepThePointsAreCleared() throws Exception {
		SettingsEnchosen settings = openSettings();
		enter(settings, "90", true);
		Fixture.click(Fixture.<JButton>get(settings, "bok"));

		settings = openSettings();
		enter(settings, "abc", false);
		// The text is refused with a message that is answered by OK; the window stays open and
		// neither entered value reaches the saved settings, which still hold 90 and true.
		Fixture.clickAndAnswer(Fixture.<JButton>get(settings, "bok"), UIManager.getString("OptionPane.okButtonText"));
		assertTrue(settings.isDisplayable(), "the window stays open");
		assertEquals("90", AnzeigePropertiesHelper.getPpisenchosentimecustom());
		assertEquals("true", AnzeigePropertiesHelper.getPpisenchosenkeeppointspenalties());

		// An empty field is accepted and gives 60 seconds, shown as 1:00.0; with keep off, the 1:1
		// score is cleared to 0 on both displays.
		enter(settings, "", false);
		Fixture.click(Fixture.<JButton>get(settings, "bok"));
		Fixture.click(panel, "bakaippon", "baoippon");
		Fixture.click(Fixture.<JButton>get(panel, "benchosen"));
		Fixture.settle(panel);
		assertClocks("1:00.0");
		assertPoints(0);
	}
}
