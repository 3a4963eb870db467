/*
 * Drives the match clock from the control panel and checks that the main display and the preview
 * show the same digits. A time is set by typing seconds into tfsec and answering breset's confirm
 * dialog. F1 and F2 start and stop the clock, F3 and F4 add or remove a second, and space toggles
 * the clock once the options are hidden. Warn sounds are counted through
 * SettingsMenuTest.Device.STARTED, and the saved match time is read back from the properties file.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.components.ClockComponent;
import org.belrerio.setppis.anzeigeIS.components.Segment7;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 2: the match clock. */
class ClockTest extends Fixture.WithPanel {

	/**
	 * The current look and feel's button texts, passed to clickAndAnswer as the answer to the
	 * confirm dialog.
	 */
	private static final String YES = UIManager.getString("OptionPane.yesButtonText");
	private static final String NO = UIManager.getString("OptionPane.noButtonText");
	/**
	 * Read back by the last test to check that the fallback time was saved.
	 */
	private static final Path PROPS = Path.of("props/set.properties");

	/** Closes the windows, so the next start is a fresh one. */
	@AfterEach
	void close() throws Exception {
		Fixture.disposeWindows();
	}

	/** The clock as a display shows it, e.g. "1:30.0". */
	static String shown(AnzeigeIS display) {
		ClockComponent c = display.getClock();
		// Joins the texts of the four segment labels, adding only the colon after the minutes.
		return digit(c, "minutesSegment") + ":" + digit(c, "tensSegment") + digit(c, "unitsSegment") + digit(c, "tenthsSegment");
	}

	private static String digit(ClockComponent c, String segment) {
		return Fixture.<Segment7>get(c, segment).getLtime().getText();
	}

	private void assertShown(String expected) {
		assertEquals(expected, shown(main), "main display");
		assertEquals(expected, shown(preview), "preview");
	}

	private void setTime(String text, String answer) throws Exception {
		JTextField tfsec = Fixture.get(panel, "tfsec");
		// The text is set on the event thread and completed before breset is clicked, so the reset
		// reads the new value.
		SwingUtilities.invokeAndWait(() -> tfsec.setText(text));
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "breset"), answer);
		Fixture.settle(panel);
	}

	private void key(int id, int code) throws Exception {
		// Dispatches the event straight to the panel on the event thread; only space carries a key
		// char, and the other keys use CHAR_UNDEFINED.
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
				new KeyEvent(panel, id, System.currentTimeMillis(), 0, code, code == KeyEvent.VK_SPACE ? ' ' : KeyEvent.CHAR_UNDEFINED)));
	}

	private boolean running() {
		// Requires both clocks, so waitFor keeps waiting until the preview has also started;
		// stopped likewise needs both clocks halted.
		return main.getClock().isRunningTrue() && preview.getClock().isRunningTrue();
	}

	private boolean stopped() {
		return !main.getClock().isRunningTrue() && !preview.getClock().isRunningTrue();
	}

	private Object shownButton() {
		// The panel holds one button at a time, so index 0 is whichever of start or stop is shown.
		return Fixture.<JPanel>get(panel, "pclockstartstop").getComponent(0);
	}

	@Test
	void setTimeThenF3F4AdjustAndF1F2StartAndStop() throws Exception {
		setTime("90", YES);
		assertShown("1:30.0");
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_F3);
		Fixture.settle(panel);
		// 90 s plus one second is 91 s, shown as 1:31.0; two F4 presses then give 89 s, 1:29.0.
		assertShown("1:31.0");
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_F4);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_F4);
		Fixture.settle(panel);
		assertShown("1:29.0");

		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_F1);
		Fixture.waitFor("both clocks run", this::running);
		for (int i = 0; i < 3; i++)
			key(KeyEvent.KEY_RELEASED, KeyEvent.VK_F3);
		Fixture.settle(panel);
		// The clock started at 89 s and only counts down, so any of the three +1 s presses taking
		// effect would push it above 89.
		assertTrue(preview.getClock().getSecoundsact() <= 89, "+1 s is ignored while the clock runs");
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_F2);
		Fixture.waitFor("both clocks halt", this::stopped);
		// String comparison works because both texts have the same one-digit-minute format, e.g.
		// "1:28.7" < "1:29.0".
		Fixture.waitFor("both show the same time below 1:29", () -> shown(main).equals(shown(preview)) && shown(preview).compareTo("1:29.0") < 0);
	}

	@Test
	void spaceTogglesTheClockOnlyWhileTheOptionsAreHidden() throws Exception {
		Fixture.waitFor("the control panel is active", panel::isActive);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		Fixture.settle(panel);
		// The options are shown at first, so the clocks stay stopped.
		assertTrue(stopped(), "options shown: space does nothing");

		Fixture.click(Fixture.<JButton>get(panel, "expendHide"));
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		Fixture.waitFor("both clocks run", this::running);
		Fixture.settle(panel);
		assertSame(Fixture.get(panel, "bstop"), shownButton());
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		Fixture.waitFor("both clocks halt", this::stopped);
		Fixture.settle(panel);
		assertSame(Fixture.get(panel, "bstart"), shownButton());
	}

	@Test
	void warnSoundOnceAtThirtySecondsAndStopAtZero() throws Exception {
		AnzeigePropertiesHelper.setWarnsound("sounds/warn.wav");
		// Counter value before the run, so only sounds started by this test are counted.
		int played = SettingsMenuTest.Device.STARTED.get();
		// Starting at 31 s reaches the 30 s warning after about one second.
		setTime("31", YES);
		Fixture.click(Fixture.<JButton>get(panel, "bstart"));
		Fixture.waitFor("the warn sound plays", () -> SettingsMenuTest.Device.STARTED.get() > played);
		assertTrue(preview.getClock().getSecoundsact() <= 30);
		Fixture.waitFor("another second passes", () -> preview.getClock().getSecoundsact() <= 29);
		Fixture.settle(panel);
		// Both clocks run, but exactly one more start is expected after passing 29 s.
		assertEquals(played + 1, SettingsMenuTest.Device.STARTED.get(), "one display plays it, once");
		Fixture.click(Fixture.<JButton>get(panel, "bstop"));
		Fixture.waitFor("both clocks halt", this::stopped);

		setTime("1", YES);
		Fixture.click(Fixture.<JButton>get(panel, "bstart"));
		Fixture.waitFor("both clocks run", this::running);
		// From 1 s the clock stops on its own at 0:00.0, without bstop being pressed.
		Fixture.waitFor("both clocks stop at zero", () -> stopped() && shown(main).equals("0:00.0") && shown(preview).equals("0:00.0"));
		Fixture.waitFor("the start button is back", () -> shownButton() == Fixture.get(panel, "bstart"));
		assertTrue(Fixture.<JButton>get(panel, "breset").isEnabled());
	}

	@Test
	void setTimeAsksFirstAndTextThatIsNoNumberGivesTwoMinutes() throws Exception {
		setTime("45", YES);
		assertShown("0:45.0");
		// Answering no leaves the previous 45 s in place.
		setTime("50", NO);
		assertShown("0:45.0");

		setTime("abc", YES);
		// Text that is not a number falls back to 120 s, which is written back into the field and
		// saved as matchtime.
		assertShown("2:00.0");
		assertEquals("120", Fixture.<JTextField>get(panel, "tfsec").getText());
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(PROPS.toFile())) {
			saved.load(in);
		}
		assertEquals("120", saved.getProperty("matchtime"));
	}
}
