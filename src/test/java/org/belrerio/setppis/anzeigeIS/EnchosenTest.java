package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.settings.SettingsEnchosen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 10: encho-sen and its settings window (issue 7). */
class EnchosenTest {

	private AnzeigeControlPanelIS panel;
	private AnzeigeIS main;
	private AnzeigeIS preview;

	@BeforeEach
	void start() throws Exception {
		panel = Fixture.start(1);
		main = Fixture.get(panel, "anzeige");
		preview = Fixture.get(panel, "anzeigesmall");
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Opens Settings - Enchosen settings through the menu bar. */
	private SettingsEnchosen openSettings() {
		JMenuItem item = find(panel.getJMenuBar(), "Enchosen " + AnzeigeResource.getResourceString("system.settings"));
		assertNotNull(item);
		Fixture.click(item);
		for (Window w : Window.getWindows())
			if (w instanceof SettingsEnchosen && w.isShowing())
				return (SettingsEnchosen) w;
		throw new AssertionError("no settings window");
	}

	private static JMenuItem find(MenuElement menu, String text) {
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem && !(e instanceof JMenu) && text.equals(((JMenuItem) e).getText()))
				return (JMenuItem) e;
			JMenuItem found = find(e, text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static void enter(SettingsEnchosen settings, String time, boolean keep) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Fixture.<JTextField>get(settings, "tftime").setText(time);
			Fixture.<JCheckBox>get(settings, "cbkeep").setSelected(keep);
		});
	}

	private void pointEach() {
		Fixture.click(Fixture.<JButton>get(panel, "bakaippon"));
		Fixture.click(Fixture.<JButton>get(panel, "baoippon"));
		Fixture.settle(panel);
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

		pointEach();
		Fixture.click(Fixture.<JButton>get(panel, "bstart"));
		Fixture.waitFor("the clock runs", preview.getClock()::isRunningTrue);
		Fixture.click(Fixture.<JButton>get(panel, "benchosen"));
		Fixture.waitFor("both clocks stop", () -> !main.getClock().isRunningTrue() && !preview.getClock().isRunningTrue());
		Fixture.settle(panel);
		Fixture.sleep(700); // the stopped clocks re-read the last time after 500 ms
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
		Fixture.clickAndAnswer(Fixture.<JButton>get(settings, "bok"), UIManager.getString("OptionPane.okButtonText"));
		assertTrue(settings.isDisplayable(), "the window stays open");
		assertEquals("90", AnzeigePropertiesHelper.getPpisenchosentimecustom());
		assertEquals("true", AnzeigePropertiesHelper.getPpisenchosenkeeppointspenalties());

		enter(settings, "", false);
		Fixture.click(Fixture.<JButton>get(settings, "bok"));
		pointEach();
		Fixture.click(Fixture.<JButton>get(panel, "benchosen"));
		Fixture.settle(panel);
		assertClocks("1:00.0");
		assertPoints(0);
	}
}
