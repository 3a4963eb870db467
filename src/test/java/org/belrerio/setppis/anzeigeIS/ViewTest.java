/*
 * Tests view changes on the control panel: auto-adjusting the screen mode, hiding and showing the
 * frame border, changing resolution and switching the background color. Display-replacing changes
 * rebuild the main display, or both displays for the background, after a confirmation dialog. The
 * tests then check three things: names and flag carry over, only the new displays react to panel
 * buttons, and the panel's getters return the new instances. Dialogs are answered with the
 * look-and-feel button texts from UIManager.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.utils.GrafikDeviceUtils;
import org.junit.jupiter.api.Test;

class ViewTest {

	/**
	 * UIManager key for the localized Yes button text, so dialogs are answered in the running
	 * locale.
	 */
	private static final String YES = "OptionPane.yesButtonText";

	@Test
	void autoAdjustPicksTheModeThatFitsTheScreenAndGivesTheMainDisplayItsBounds() throws Exception {
		assertEquals(5, GrafikDeviceUtils.getModeForExternalDevice(), "1920x1080 fits this screen");
		// Starting with -1 lets the panel pick the mode itself, and it must land on mode 5, sized
		// 1920x1080.
		AnzeigeControlPanelIS panel = Fixture.start(-1);
		AnzeigeIS main = panel.getAnzeigeMain();
		assertEquals(5, panel.getMode());
		assertEquals(new Dimension(1920, 1080), main.getSize());

		// Moves and shrinks the main display on the event thread so the auto-adjust item has to
		// restore bounds 0,0,1920,1080.
		SwingUtilities.invokeAndWait(() -> main.setBounds(40, 30, 800, 600));
		Fixture.click(Fixture.menuItem(panel, AnzeigeResource.getResourceString("general.autoadjust")));
		assertEquals(new Rectangle(0, 0, 1920, 1080), main.getBounds());
	}

	@Test
	void frameBorderOffAndOnKeepTheMainDisplayListening() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = panel.getAnzeigeMain();
		Fixture.click(Fixture.menuItem(panel, AnzeigeResource.getResourceString("nextfight.menu.hideframeborder")));
		// Hiding the border must leave the display undecorated and still showing, and the point
		// click after it checks the display still takes updates.
		assertTrue(main.isUndecorated() && main.isShowing());
		Fixture.click(panel, "bakaippon");
		assertEquals(1, main.getAkaPoints());

		Fixture.click(Fixture.menuItem(panel, AnzeigeResource.getResourceString("nextfight.menu.showframeborder")));
		assertFalse(main.isUndecorated());
		assertTrue(main.isShowing());
		Fixture.click(panel, "bakaippon");
		assertEquals(2, main.getAkaPoints());
	}

	@Test
	void resolutionChangeReplacesTheMainDisplayWhichKeepsNamesAndFlagAndListens() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		// Waits for the licence check before entering the name and nation, which must carry over
		// to the new display.
		NamesTest.awaitLicenceCheck(panel);
		AnzeigeIS old = panel.getAnzeigeMain();
		JComboBox<?> resolution = Fixture.get(panel, "cresol");
		SwingUtilities.invokeAndWait(() -> {
			Fixture.<JTextArea>get(panel, "taaka").setText("Tanaka");
			Fixture.<JComboBox<?>>get(panel, "cbnation").setSelectedItem("Japan");
			// Index 1 of the resolution box is mode 2, which gives the 1024x768 size checked
			// below.
			resolution.setSelectedIndex(1);
		});
		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "bresol"), UIManager.getString("OptionPane.noButtonText"));
		assertSame(old, panel.getAnzeigeMain(), "no keeps the display");

		Fixture.clickAndAnswer(Fixture.<JButton>get(panel, "bresol"), UIManager.getString(YES));
		Fixture.settle(panel);
		AnzeigeIS main = panel.getAnzeigeMain();
		assertNotSame(old, main);
		assertFalse(old.isDisplayable());
		assertEquals(2, panel.getMode());
		assertEquals(new Dimension(1024, 768), main.getSize());
		assertEquals("Tanaka", Fixture.<JLabel>get(main, "akaname").getText());
		assertNotNull(main.getAka().getIcon(), "flag");
		Fixture.click(panel, "bakaippon");
		assertEquals(1, main.getAkaPoints());
		// The old display is disposed and stays at 0 points while the new one counts the ippon.
		assertEquals(0, old.getAkaPoints(), "the old display no longer listens");
	}

	@Test
	void backgroundChangeRebuildsBothDisplaysAndOnlyTheNewOnesListen() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		NamesTest.awaitLicenceCheck(panel);
		AnzeigeIS oldPreview = panel.getAnzeigeSmall();
		SwingUtilities.invokeAndWait(() -> Fixture.<JTextArea>get(panel, "taaka").setText("Tanaka"));
		// only the control panel is mirrored: the rebuild puts it back to match the new displays
		Fixture.click(Fixture.<JButton>get(panel, "changesidecp"));
		Fixture.settle(panel);
		// Turns on the simple design property before the white-mode switch rebuilds the displays.
		AnzeigePropertiesHelper.setPpusesimpledesign("true");

		Fixture.clickAndAnswer(Fixture.menuItem(panel, AnzeigeResource.getResourceString("main.menu.whitemode")), UIManager.getString(YES));
		Fixture.settle(panel);
		AnzeigeIS main = panel.getAnzeigeMain();
		AnzeigeIS preview = panel.getAnzeigeSmall();
		assertNotSame(oldPreview, preview);
		for (AnzeigeIS d : List.of(main, preview)) {
			assertEquals(Color.WHITE, Fixture.<JPanel>get(d, "content").getBackground());
			assertEquals("Tanaka", Fixture.<JLabel>get(d, "akaname").getText());
		}
		// The mirrored side set on the panel is undone by the rebuild, so AKA is not on the right.
		assertFalse(panel.isAkaRightSide());

		Fixture.click(Fixture.<JButton>get(panel, "bstart"));
		Fixture.waitFor("the new preview clock runs", preview.getClock()::isRunningTrue);
		Fixture.settle(panel);
		Fixture.settle(panel);
		JTextArea log = Fixture.get(Fixture.get(panel, "logcomp"), "logArea");
		// Counts "Start clock" log entries by splitting with limit -1, which keeps trailing empty
		// pieces. A log ending in one entry splits into 2 pieces, giving a count of 1, so only the
		// new preview logged a start.
		assertEquals(1, log.getText().split("Start clock", -1).length - 1, log.getText());
		assertFalse(oldPreview.getClock().isRunningTrue());
		Fixture.click(Fixture.<JButton>get(panel, "bstop"));
		// Waits until the clock halts before the black-mode rebuild.
		Fixture.waitFor("the clock halts", () -> !preview.getClock().isRunningTrue());

		Fixture.clickAndAnswer(Fixture.menuItem(panel, AnzeigeResource.getResourceString("main.menu.blackmode")), UIManager.getString(YES));
		Fixture.settle(panel);
		assertEquals(Color.BLACK, Fixture.<JPanel>get(panel.getAnzeigeMain(), "content").getBackground());
		// The choice is also saved, as the stored background value black.
		assertEquals("black", AnzeigePropertiesHelper.getBackground());
	}
}
