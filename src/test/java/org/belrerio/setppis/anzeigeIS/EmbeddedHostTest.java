/*
 * Drives the control panel in its embedded form and checks what the panel reports back to the
 * host. In that form the host passes in an IDrawRecord and six positions. host loads the saved
 * settings, builds the master with three win types and fills in names, match, time, rounds and
 * nations for each test. Record captures every callback as a string, so a whole sequence of calls
 * can be compared at once. The tests click through Fixture on the event thread and settle after
 * each step, so the controller's queued updates have landed before any assertion.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.interfaces.IDrawRecord;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.junit.jupiter.api.Test;

/** The control panel embedded in a host, which hands in its IDrawRecord. */
class EmbeddedHostTest {

	/** Collects every call the panel makes. */
	static class Record implements IDrawRecord {
		/**
		 * Synchronized so that the panel's appends, on whichever thread they come, and the test's
		 * reads do not race; each entry is the method name followed by its arguments in order.
		 */
		final List<String> calls = Collections.synchronizedList(new ArrayList<>());

		public void setWinner(int winnerx, int winnery, int xrel, int yrel) {
			calls.add("setWinner " + winnerx + " " + winnery + " " + xrel + " " + yrel);
		}

		public void setPoints(int akax, int akay, int aox, int aoy, int akaPoints, int aoPoints) {
			calls.add("setPoints " + akax + " " + akay + " " + aox + " " + aoy + " " + akaPoints + " " + aoPoints);
		}

		public void setWintype(int akax, int akay, int aox, int aoy, int winnerSide, int wintypeId) {
			calls.add("setWintype " + akax + " " + akay + " " + aox + " " + aoy + " " + winnerSide + " " + wintypeId);
		}

		public void checkCloseOnWinner() {
			calls.add("checkCloseOnWinner");
		}
	}

	/** The host's part: settings, no licence content, win types 10/20/30, then the embedded panel. */
	private static AnzeigeControlPanelIS host(String matchid) throws IOException {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			props.load(in);
		}
		// The master is reached afterwards only through AnzeigeMaster.getInstance(), so the win
		// types are added after this line.
		new AnzeigeMaster(props, null);
		AnzeigeMaster.getInstance().getWintypes().put(10, "Points");
		AnzeigeMaster.getInstance().getWintypes().put(20, "Hantei");
		AnzeigeMaster.getInstance().getWintypes().put(30, "Kiken");
		// true builds the embedded panel, whose winner buttons depend on the handed-in record;
		// Fixture.start passes false for the stand-alone panel.
		AnzeigeControlPanelIS panel = new AnzeigeControlPanelIS(true, 1);
		panel.setNames("Aka", "Ao", "Kumite");
		// The match id names the saved image, so m1 is written to log/pp_is/m1.jpg.
		panel.setMatchInformation(11, 12, matchid);
		panel.setMatchtime("90");
		panel.setRounds("3");
		panel.setNationAka("JPN");
		panel.setNationAo("FRA");
		return panel;
	}

	private static void selectWintype(AnzeigeControlPanelIS panel, int index) throws Exception {
		JComboBox<String> wintypes = Fixture.get(panel, "cbwintypes");
		// Set on the event thread and waited for, so the choice is in place before the next click;
		// in these tests index 1 records win type 10 and index 2 records 20.
		SwingUtilities.invokeAndWait(() -> wintypes.setSelectedIndex(index));
	}

	@Test
	void winnerAkaRecordsPointsWintypeWinnerAndSavesTheImage() throws Exception {
		AnzeigeControlPanelIS panel = host("m1");
		Record record = new Record();
		// The six values are AKA x/y, AO x/y and a pair passed on as setWinner's xrel/yrel: AKA
		// sits at 1,2, AO at 3,4, and 5,6 goes to every setWinner.
		panel.updateWriteModePosition(record, 1, 2, 3, 4, 5, 6);
		Fixture.click(Fixture.<JButton>get(panel, "bakaippon"));
		Fixture.settle(panel);
		selectWintype(panel, 2);

		Fixture.click(Fixture.<JButton>get(panel, "jbwinner1"));
		Fixture.settle(panel);
		// One AKA IPPON gives setPoints 1:0, win side 0 with type 20 from index 2, and setWinner
		// with AKA's position 1,2; the three calls come in exactly this order.
		assertEquals(List.of("setPoints 1 2 3 4 1 0", "setWintype 1 2 3 4 0 20", "setWinner 1 2 5 6"), record.calls);
		assertTrue(new File("log/pp_is/m1.jpg").length() > 0, "the image is saved");

		// closing the embedded window leaves the host (this JVM) running
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new WindowEvent(panel, WindowEvent.WINDOW_CLOSING)));
		assertFalse(panel.isDisplayable());
		// Closing goes through the window's own handling, which disposes the panel and ends with
		// checkCloseOnWinner on the record.
		assertEquals("checkCloseOnWinner", record.calls.get(record.calls.size() - 1));
	}

	@Test
	void winnerAoAfterTwoRoundsAsksWhichPointsFirst() throws Exception {
		AnzeigeControlPanelIS panel = host("m2");
		Record record = new Record();
		panel.updateWriteModePosition(record, 1, 2, 3, 4, 5, 6);
		Fixture.click(Fixture.<JButton>get(panel, "bakaippon"));
		Fixture.settle(panel);
		// jbrwinner1 ends round 1 at AKA 1:0; the two AO IPPONs then make the current score 1:2,
		// and jbrwinner2 gives round 2 to AO.
		Fixture.click(Fixture.<JButton>get(panel, "jbrwinner1"));
		Fixture.click(Fixture.<JButton>get(panel, "baoippon"));
		Fixture.click(Fixture.<JButton>get(panel, "baoippon"));
		Fixture.settle(panel);
		Fixture.click(Fixture.<JButton>get(panel, "jbrwinner2"));
		Fixture.settle(panel);
		selectWintype(panel, 1);

		// rounds 1:0 and 1:2 give the totals 2:2 (current points 1:2, rounds won 1:1)
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "jbwinner2"), AnzeigeResource.getResourceString("winnerpoint.total"));
		Fixture.settle(panel);
		// Win side 1 is AO and type 10 comes from index 1; setWinner now gets AO's position 3,4.
		assertEquals(List.of("setPoints 1 2 3 4 2 2", "setWintype 1 2 3 4 1 10", "setWinner 3 4 5 6"), record.calls);
		assertTrue(new File("log/pp_is/m2.jpg").length() > 0, "the image is saved");
	}

	@Test
	void winnerButtonsStayDisabledWhileAPositionIsZeroOrNoRecord() throws Exception {
		AnzeigeControlPanelIS panel = host("m3");
		JButton aka = Fixture.get(panel, "jbwinner1");
		JButton ao = Fixture.get(panel, "jbwinner2");
		assertFalse(aka.isEnabled() || ao.isEnabled(), "nothing handed in yet");

		Record record = new Record();
		int[] positions = { 1, 2, 3, 4, 5, 6 };
		for (int i = 0; i < positions.length; i++) {
			// Each pass zeroes one position; for example, i = 2 hands in 1,2,0,4,5,6, and both
			// buttons must stay off.
			int[] p = positions.clone();
			p[i] = 0;
			panel.updateWriteModePosition(record, p[0], p[1], p[2], p[3], p[4], p[5]);
			assertFalse(aka.isEnabled() || ao.isEnabled(), "position " + i + " is 0");
		}
		// The loop left the last position at 0, so these clicks hit disabled buttons, and doClick
		// on a disabled button fires no action.
		Fixture.click(aka);
		Fixture.click(ao);
		assertTrue(record.calls.isEmpty(), "a disabled button records nothing");
		// A null record keeps the buttons off even with all six positions set.
		panel.updateWriteModePosition(null, 1, 2, 3, 4, 5, 6);
		assertFalse(aka.isEnabled() || ao.isEnabled(), "no record");

		panel.updateWriteModePosition(record, 1, 2, 3, 4, 5, 6);
		assertTrue(aka.isEnabled() && ao.isEnabled(), "record and all positions set");
	}
}
