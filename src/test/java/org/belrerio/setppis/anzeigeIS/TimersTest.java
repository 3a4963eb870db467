/*
 * Opens timer windows from the control panel's buttons and checks their digits, colours,
 * countdown, stop and close. It also checks the custom timer's warn sound through
 * SettingsMenuTest.Device, rejects text that is not a number, and follows the rotation count on
 * both displays. Timers are found by scanning Window.getWindows for displayable
 * SimpleClockComponent windows. open compares that list before and after a click, and close
 * disposes every window after each test, so no test sees another's timers.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.components.MatchRoundComponent;
import org.belrerio.setppis.anzeigeIS.components.Segment7;
import org.belrerio.setppis.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 9: the timers. */
class TimersTest {

	@AfterEach
	void close() throws Exception {
		// Disposing runs on the event thread; windows left over from an earlier test would
		// otherwise be counted by timers().
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private static List<SimpleClockComponent> timers() {
		List<SimpleClockComponent> list = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w instanceof SimpleClockComponent && w.isDisplayable())
				list.add((SimpleClockComponent) w);
		return list;
	}

	/** Clicks the button and returns the timer window it opened, or null. */
	private static SimpleClockComponent open(AbstractButton button) {
		// If the click opens no new timer this returns null, and if it opens several it returns
		// the first.
		List<SimpleClockComponent> before = timers();
		Fixture.click(button);
		List<SimpleClockComponent> now = timers();
		now.removeAll(before);
		return now.isEmpty() ? null : now.get(0);
	}

	/** The timer as its window shows it, e.g. "0:10". */
	private static String shown(SimpleClockComponent timer) {
		// Joins the minute, tens and units digits, so ten seconds reads "0" + ":" + "1" + "0".
		return digit(timer, "minutesDisplay").getText() + ":" + digit(timer, "tensDisplay").getText() + digit(timer, "unitsDisplay").getText();
	}

	private static JLabel digit(SimpleClockComponent timer, String segment) {
		return Fixture.<Segment7>get(timer, segment).getLtime();
	}

	private static void type(AnzeigeControlPanelIS panel, String field, String text) throws Exception {
		JTextField tf = Fixture.get(panel, field);
		SwingUtilities.invokeAndWait(() -> tf.setText(text));
	}

	@Test
	void tenSecondAndAtTimersOpenAtTenInTheirColoursAndCountDown() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		SimpleClockComponent ten = open(Fixture.get(panel, "tensec"));
		SimpleClockComponent aka = open(Fixture.get(panel, "bat"));
		SimpleClockComponent ao = open(Fixture.get(panel, "batao"));
		for (SimpleClockComponent t : Arrays.asList(ten, aka, ao))
			assertEquals("0:10", shown(t));
		assertEquals(MainConstants.TIMER_DEFAULT_COLOR, digit(ten, "unitsDisplay").getForeground());
		assertEquals(MainConstants.getAKAColor(), digit(aka, "unitsDisplay").getForeground());
		assertEquals(MainConstants.getAOColor(), digit(ao, "unitsDisplay").getForeground());

		// The timer's control window holds the countdown label and the stop and close buttons.
		SimpleClockPanel control = (SimpleClockPanel) ten.getTimerlabel();
		JLabel label = Fixture.get(control, "timerLabel");
		// Both the timer window and its control label must drop from 10 to 9.
		Fixture.waitFor("the timer counts down in both windows", () -> shown(ten).equals("0:09") && label.getText().equals("9"));
		Fixture.click(Fixture.<JButton>get(control, "stopButton"));
		int stopped = ten.getSecoundsact();
		Fixture.sleep(1500);
		assertEquals(stopped, ten.getSecoundsact(), "stop halts the timer");
		Fixture.click(Fixture.<JButton>get(control, "closeButton"));
		assertFalse(ten.isDisplayable() || control.isDisplayable(), "close closes both windows");
	}

	@Test
	void customTimerWarnsAtItsWarnTimeAndRunsOut() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		// STARTED is shared across tests, so its value now is the baseline for this test.
		AnzeigePropertiesHelper.setWarnsound("sounds/warn.wav");
		int played = SettingsMenuTest.Device.STARTED.get();
		// A 2-second timer that warns at 1: the sound must start when the count reaches 1, and
		// only once by the time it reaches 0.
		type(panel, "tfsectimer", "2");
		type(panel, "tfsectimerwarn", "1");
		SimpleClockComponent timer = open(Fixture.get(panel, "btimer"));
		assertEquals("0:02", shown(timer));
		Fixture.waitFor("the warn sound plays", () -> SettingsMenuTest.Device.STARTED.get() > played);
		assertEquals(1, timer.getSecoundsact(), "at the warn time");
		Fixture.waitFor("the timer runs out", () -> shown(timer).equals("0:00"));
		Fixture.settle(panel);
		assertEquals(played + 1, SettingsMenuTest.Device.STARTED.get(), "one display plays it, once");
	}

	@Test
	void medicalButtonStartsTheCustomTimerAndTextThatIsNoNumberOpensNoWindow() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AbstractButton medical = null;
		// The medical button is found as a sibling of bresetall whose icon description ends with
		// doctor_icon.png; String.valueOf turns a null description into "null", so such icons do
		// not match.
		for (Component c : Fixture.<JButton>get(panel, "bresetall").getParent().getComponents())
			if (c instanceof JButton && ((JButton) c).getIcon() instanceof ImageIcon
					&& String.valueOf(((ImageIcon) ((JButton) c).getIcon()).getDescription()).endsWith("doctor_icon.png"))
				medical = (AbstractButton) c;
		assertNotNull(medical);
		type(panel, "tfsectimer", "5");
		assertEquals("0:05", shown(open(medical)));

		// The warn time is set back to "0" afterwards, so the last check fails only on the timer
		// text "five".
		type(panel, "tfsectimerwarn", "x");
		assertEquals(null, open(Fixture.get(panel, "btimer")), "warn time is no number");
		type(panel, "tfsectimerwarn", "0");
		type(panel, "tfsectimer", "five");
		assertEquals(null, open(medical), "timer time is no number");
	}

	@Test
	void rotationTimerCountsOnBothDisplaysUntilResetAll() {
		new AnzeigeMaster(false);
		AnzeigePropertiesHelper.setIssystem("4");
		AnzeigeControlPanelIS panel = new AnzeigeControlPanelIS(false, 1);
		JLabel[] akaLabels = { roundLabel(panel, "anzeige", "akaRoundLabel"), roundLabel(panel, "anzeigesmall", "akaRoundLabel") };
		JLabel[] aoLabels = { roundLabel(panel, "anzeige", "aoRoundLabel"), roundLabel(panel, "anzeigesmall", "aoRoundLabel") };
		// AO's starting text is kept to show that the AKA rotation leaves AO's count alone.
		String ao = aoLabels[1].getText();

		Fixture.click(Fixture.<JButton>get(panel, "brotationaka"));
		// The labels are padded with spaces; " 14 " is the first value after the count starts.
		Fixture.waitFor("AKA counts down on both displays", () -> akaLabels[0].getText().equals(" 14 ") && akaLabels[1].getText().equals(" 14 "));
		assertEquals(ao, aoLabels[0].getText());
		assertEquals(ao, aoLabels[1].getText());

		// Reset all is confirmed with the platform's Yes text and must stop the count at " 0 " on
		// both displays.
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "bresetall"), UIManager.getString("OptionPane.yesButtonText"));
		Fixture.waitFor("reset all ends the count at 0", () -> akaLabels[0].getText().equals(" 0 ") && akaLabels[1].getText().equals(" 0 "));
		Fixture.sleep(1500);
		assertEquals(" 0 ", akaLabels[1].getText(), "the count stays stopped");
	}

	/**
	 * Fetches a named label from the round component of the given display.
	 */
	private static JLabel roundLabel(AnzeigeControlPanelIS panel, String display, String label) {
		MatchRoundComponent rounds = Fixture.<AnzeigeIS>get(panel, display).getMatchroundcomp();
		return Fixture.get(rounds, label);
	}
}
