/*
 * Checks that each control-panel action adds one entry both to the log panel's text area and to
 * log/point_panel_is.log. Only text added after start-up is compared. The date and time in front
 * of each line are cut off, so the entries can be matched exactly.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.belrerio.setppis.anzeigeIS.components.LogComponent;
import org.junit.jupiter.api.Test;

/** The log panel and log/point_panel_is.log. */
class LogTest {

	private static final Path FILE = Path.of("log/point_panel_is.log");

	/** The lines without their leading date and time ("2024-05-01 14:03:27 "). */
	private static List<String> entries(String text) {
		// yyyy-MM-dd HH:mm:ss plus a space makes 20 characters; blank lines are dropped before the
		// cut.
		return Arrays.stream(text.split("\n")).filter(l -> !l.isEmpty()).map(l -> l.substring(20)).toList();
	}

	private static List<String> with(List<String> lines, String last) {
		return Stream.concat(lines.stream(), Stream.of(last)).toList();
	}

	@Test
	void eachActionWritesOneLineToThePanelAndTheFile() throws Exception {
		// A line from an earlier run means the file already has content, so the test can see that
		// new entries are appended rather than replacing it.
		Files.writeString(FILE, "earlier run\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		String before = Files.readString(FILE);
		AnzeigeControlPanelIS panel = Fixture.start(1);
		JTextArea area = Fixture.get(Fixture.<LogComponent>get(panel, "logcomp"), "logArea");
		Fixture.settle(panel);
		// Start-up entries are already in the area; only the text after this length is compared.
		int shown = area.getText().length();

		for (String button : new String[] { "bakaippon", "baoippon", "baoremove", "baoreset", "bnames", "btimeadd" }) {
			Fixture.click(Fixture.<JButton>get(panel, button));
			Fixture.settle(panel); // the displays' log events are sent before the next click
		}
		Fixture.settle(panel);

		List<String> lines = List.of("[INFO] AKA add point: 1 IPPON Points:1", "[INFO] AO add point: 1 IPPON Points:1",
				"[INFO] AO remove point: 1 Points:0", "[INFO] AO reset points: ", "[INFO] Set names ");
		// btimeadd adds one second to the 120 left at start, giving 121.
		String time = " ADD 1 SECOND -> Seconds left:121";
		assertEquals(with(lines, "[TIME] " + time), entries(area.getText().substring(shown)));
		String file = Files.readString(FILE);
		assertTrue(file.startsWith(before), "earlier entries are kept");
		// In the file, the time entry has an extra [INFO] prefix in front of [TIME].
		assertEquals(with(lines, "[INFO]  [TIME] " + time), entries(file.substring(before.length())));
	}
}
