/*
 * Checks the language menu: choosing an item saves its text as the language setting and asks for a
 * restart, and a panel started afterwards shows the texts of that language. The menu is found
 * through its deutsch item, whose popup's invoker is the language JMenu.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.junit.jupiter.api.Test;

/** The language menu: the choice is saved and read at the next start. */
class LanguageTest {

	private static JMenu languages(AnzeigeControlPanelIS panel) {
		return (JMenu) ((JPopupMenu) Fixture.menuItem(panel, "deutsch").getParent()).getInvoker();
	}

	@Test
	void chosenLanguageIsSavedAndTheRestartReadsIt() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		List<String> shown = SettingsMenuTest.answering(Fixture.menuItem(panel, "deutsch"));
		assertEquals(List.of("Please restart the program to apply the change."), shown);
		assertEquals("deutsch", SettingsMenuTest.saved("language"));

		AnzeigeControlPanelIS restarted = Fixture.start(1);
		// After the second start, the menu bar, the language menu and the clear button are all
		// read in German.
		assertEquals("Ansicht", restarted.getJMenuBar().getMenu(0).getText());
		assertEquals("Sprache", languages(restarted).getText());
		assertEquals("Leeren", Fixture.<JButton>get(restarted, "bnamesclear").getText());
	}

	@Test
	void everyLanguageItemSelectsItsOwnBundle() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		JMenu menu = languages(panel);
		Set<String> bundles = new HashSet<>();
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem item = menu.getItem(i);
			SettingsMenuTest.answering(item);
			assertEquals(item.getText(), SettingsMenuTest.saved("language"));
			// A new master re-reads the saved language, so its bundle is the one the item just
			// selected.
			new AnzeigeMaster(false);
			bundles.add(AnzeigeMaster.getInstance().getResourceBundle().getBaseBundleName());
		}
		// Equal counts mean that no two items share a base bundle name.
		assertEquals(menu.getItemCount(), bundles.size(), "a bundle of its own for each of " + bundles);
	}
}
