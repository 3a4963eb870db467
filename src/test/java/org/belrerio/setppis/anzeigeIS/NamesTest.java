/*
 * Checks the name, category, font-size and country inputs of the control panel against the labels
 * of both displays. Names and category reach the displays only when the set button is pressed. A
 * country choice is applied as soon as the combo box changes, shown as a flag or, with the
 * country-code option, as a three-letter code.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.Test;

class NamesTest {

	/** Names set before the start-up licence check (146) has shown "NO VALID LICENSE" would be overwritten. */
	static void awaitLicenceCheck(AnzeigeControlPanelIS panel) {
		// The preview's AKA label is polled because the check writes the notice there
		// asynchronously.
		Fixture.waitFor("the licence check", () -> "NO VALID LICENSE".equals(text(panel.getAnzeigeSmall(), "akaname")));
	}

	private static String text(AnzeigeIS display, String label) {
		return Fixture.<JLabel>get(display, label).getText();
	}

	@Test
	void setShowsNamesCategoryAndFontSizeAndClearEmptiesTheFields() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		// Waits first, so the check's notice cannot overwrite the names set below.
		awaitLicenceCheck(panel);
		AnzeigeIS main = panel.getAnzeigeMain();
		JTextArea aka = Fixture.get(panel, "taaka");
		JTextArea ao = Fixture.get(panel, "taao");
		JTextField category = Fixture.get(panel, "tfcategory");
		JComboBox<?> fontsize = Fixture.get(panel, "fontsize");
		SwingUtilities.invokeAndWait(() -> {
			// The spaces around Tanaka are trimmed away on the displays.
			aka.setText(" Tanaka ");
			ao.setText("Dupont");
			category.setText("Kumite -75");
			fontsize.setSelectedItem(44);
		});

		Fixture.click(Fixture.<JButton>get(panel, "bnames"));
		Fixture.settle(panel);
		for (AnzeigeIS d : List.of(main, panel.getAnzeigeSmall())) {
			assertEquals("Tanaka", text(d, "akaname"));
			assertEquals("Dupont", text(d, "aoname"));
			assertEquals("Kumite -75", text(d, "category"));
		}
		// The font size is applied to the main display's name labels and saved as the text 44.
		assertEquals(44, Fixture.<JLabel>get(main, "akaname").getFont().getSize());
		assertEquals(44, Fixture.<JLabel>get(main, "aoname").getFont().getSize());
		assertEquals("44", AnzeigePropertiesHelper.getFontsizenames());

		// clear empties the fields; set then empties the displays
		Fixture.click(Fixture.<JButton>get(panel, "bnamesclear"));
		Fixture.settle(panel);
		// Clear empties only the input fields; the displays keep their names until set is pressed
		// again.
		assertEquals("", aka.getText() + ao.getText() + category.getText());
		Fixture.click(Fixture.<JButton>get(panel, "bnames"));
		Fixture.settle(panel);
		assertEquals("", text(main, "akaname") + text(main, "aoname") + text(main, "category"));
	}

	@Test
	void countryShowsAFlagOrWithTheOptionTheCountryCode() throws Exception {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		JComboBox<?> akaNation = Fixture.get(panel, "cbnation");
		JComboBox<?> aoNation = Fixture.get(panel, "cbnation2");
		List<AnzeigeIS> displays = List.of(panel.getAnzeigeMain(), panel.getAnzeigeSmall());
		SwingUtilities.invokeAndWait(() -> {
			akaNation.setSelectedItem("Japan");
			aoNation.setSelectedItem("France");
		});
		for (AnzeigeIS d : displays) {
			assertNotNull(d.getAka().getIcon(), "AKA flag");
			assertNotNull(d.getAo().getIcon(), "AO flag");
			assertEquals("", d.getAka().getText() + d.getAo().getText());
		}

		// Ticking the option saves true and at once switches AKA's Japan, already chosen, to the
		// code JPN; Germany then shows as GER without a flag.
		Fixture.click(Fixture.<JCheckBox>get(panel, "cbcountrycode"));
		assertEquals("true", AnzeigePropertiesHelper.getPpcountrycodenoflag());
		SwingUtilities.invokeAndWait(() -> aoNation.setSelectedItem("Germany"));
		for (AnzeigeIS d : displays) {
			assertEquals("JPN", d.getAka().getText());
			assertEquals("GER", d.getAo().getText());
			assertNull(d.getAo().getIcon());
		}

		// the blank entry clears the country
		SwingUtilities.invokeAndWait(() -> akaNation.setSelectedIndex(0));
		// Index 0 is the blank entry, which removes both the text and the flag.
		for (AnzeigeIS d : displays) {
			assertEquals("", d.getAka().getText());
			assertNull(d.getAka().getIcon());
		}
	}
}
