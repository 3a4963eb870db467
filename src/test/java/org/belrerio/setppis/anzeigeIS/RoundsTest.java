/*
 * Drives a control panel's round buttons and checks that the finished rounds appear on both the
 * main and the small display with the same texts and side colours. It also checks that the chosen
 * number of rounds caps how many are recorded, that a new round resets the points only while
 * rounds remain, and that Hide Rounds hides the buttons and saves its setting. The helpers read
 * labels from each display's round component, and every change to the panel is followed by
 * Fixture.settle before anything is asserted.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.Test;

class RoundsTest {

	/** The finished-round labels a display shows, e.g. "R1 1:0". */
	static List<JLabel> rounds(AnzeigeIS display) {
		// Only children whose text starts with "R" are kept, so other children of the rounds panel
		// are skipped; the cast requires every child of that panel to be a JLabel.
		List<JLabel> labels = new ArrayList<>();
		for (Component c : Fixture.<JPanel>get(display.getMatchroundcomp(), "roundsPanel").getComponents())
			if (((JLabel) c).getText().startsWith("R"))
				labels.add((JLabel) c);
		return labels;
	}

	/**
	 * texts is the comma-joined list of trimmed label texts, and colours gives one expected
	 * background per label in order; if there are more labels than colours, the index runs past
	 * the array and the test fails with an exception.
	 */
	private static void assertRounds(AnzeigeControlPanelIS panel, String texts, Color... colours) {
		for (AnzeigeIS d : List.of(panel.getAnzeigeMain(), panel.getAnzeigeSmall())) {
			List<JLabel> labels = rounds(d);
			List<String> shown = new ArrayList<>();
			for (int i = 0; i < labels.size(); i++) {
				// Texts are trimmed before they are joined, so padding around a label does not
				// break the comparison.
				shown.add(labels.get(i).getText().trim());
				assertEquals(colours[i], labels.get(i).getBackground(), "colour of round " + (i + 1));
			}
			assertEquals(texts, String.join(",", shown));
		}
	}

	private static void setNumberOfRounds(AnzeigeControlPanelIS panel, int n) throws Exception {
		JComboBox<Integer> number = Fixture.get(panel, "cbnorounds");
		// invokeAndWait makes the selection on the Swing event thread and waits until it is done
		// before the panel is settled.
		SwingUtilities.invokeAndWait(() -> number.setSelectedItem(n));
		Fixture.settle(panel);
	}

	@Test
	void roundWinnersShowOnBothDisplaysUpToTheNumberOfRoundsAndRemoveTakesTheLastBack() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		setNumberOfRounds(panel, 3);
		// The chosen count is saved as a string property, so 3 is read back as "3".
		assertEquals("3", AnzeigePropertiesHelper.getPpnumberofrounds());
		assertTrue(Fixture.<JLabel>get(panel.getAnzeigeMain().getMatchroundcomp(), "roundLabel").getText().endsWith(" 1 / 3"));

		// AKA ippon then winner 1 records R1 at 1:0 in AKA's colour; two AO ippons raise the score
		// to 1:2, which winner 2 records as R2 in AO's colour; the tie button then records R3 at
		// the same 1:2 in grey.
		Fixture.click(panel, "bakaippon", "jbrwinner1", "baoippon", "baoippon", "jbrwinner2", "jbrwinnertie");
		Color aka = MainConstants.getAKAColor(), ao = MainConstants.getAOColor();
		assertRounds(panel, "R1 1:0,R2 1:2,R3 1:2", aka, ao, Color.GRAY);

		// All three rounds are used, so a fourth winner changes nothing.
		Fixture.click(panel, "jbrwinner1");
		assertRounds(panel, "R1 1:0,R2 1:2,R3 1:2", aka, ao, Color.GRAY);
		// Remove takes back only the last round, leaving R1 and R2.
		Fixture.click(panel, "jbremove");
		assertRounds(panel, "R1 1:0,R2 1:2", aka, ao);
	}

	@Test
	void newRoundResetsThePointsWhileRoundsAreLeftAndHideRoundsHidesTheButtons() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		// The list is a CopyOnWriteArrayList because the listener may append from the thread that
		// delivers events while the test thread reads it.
		List<Integer> events = new CopyOnWriteArrayList<>();
		synchronized (panel.getAcontrol()) {
			panel.getAcontrol().getListeners(0).add(new IAnzeigeEventListener() {
				public void update(int event, String message) {
					events.add(event);
				}

				public void registerPanel() {
				}
			});
		}
		setNumberOfRounds(panel, 2);
		String yes = UIManager.getString("OptionPane.yesButtonText");

		// With two rounds, AKA wins round 1; answering the new-round question with the platform's
		// Yes text must reset AKA to 0 and move the label to "2 / 2" on both displays.
		Fixture.click(panel, "bakaippon", "jbrwinner1");
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "jbrnew"), yes);
		Fixture.settle(panel);
		for (AnzeigeIS d : List.of(panel.getAnzeigeMain(), panel.getAnzeigeSmall())) {
			assertEquals(0, d.getAkaPoints());
			JLabel round = Fixture.get(d.getMatchroundcomp(), "roundLabel");
			assertTrue(round.getText().endsWith(" 2 / 2") && round.getParent() != null, round.getText());
		}

		// all rounds used: no new round, the host is told (45)
		Fixture.click(panel, "bakaippon", "jbrwinner2", "bakaippon");
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "jbrnew"), yes);
		Fixture.settle(panel);
		assertTrue(events.contains(45));
		assertEquals(2, panel.getAnzeigeMain().getAkaPoints());

		JPanel roundButtons = Fixture.get(panel, "pbuttonsrw");
		// Hide Rounds toggles: the first click hides the buttons and sets the number of rounds
		// back to 1, the second shows them again.
		Fixture.click(Fixture.menuItem(panel, "Hide Rounds"));
		assertFalse(roundButtons.isVisible());
		assertEquals("true", AnzeigePropertiesHelper.getPphiderounds());
		assertEquals("1", AnzeigePropertiesHelper.getPpnumberofrounds(), "hiding resets the rounds to 1");
		Fixture.click(Fixture.menuItem(panel, "Hide Rounds"));
		assertTrue(roundButtons.isVisible());
		assertEquals("false", AnzeigePropertiesHelper.getPphiderounds());
	}
}
