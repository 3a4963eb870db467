import java.io.FileInputStream;
import java.util.Properties;

import org.belrerio.setppis.anzeigeIS.AnzeigeControlPanelIS;
import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.interfaces.IDrawRecord;

/**
 * A host program that embeds the control panel: it hands in the settings, no licence content (the
 * licence check stays in force), its win types, the match data and a draw record that prints every
 * call it receives. Closing the embedded window leaves the host running.
 */
public class EmbeddedHost {

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			props.load(in);
		}
		// getInstance() below returns the master created here, so this line must come first. Null
		// hands in no licence content.
		new AnzeigeMaster(props, null);
		AnzeigeMaster.getInstance().getWintypes().put(1, "Points");
		AnzeigeMaster.getInstance().getWintypes().put(2, "Hantei");
		AnzeigeMaster.getInstance().getWintypes().put(3, "Kiken");

		AnzeigeControlPanelIS panel = new AnzeigeControlPanelIS(true, 1);
		panel.setNames("Aka Example", "Ao Example", "Kumite -75 kg");
		panel.setMatchInformation(11, 12, "1001");
		panel.setMatchtime("90");
		panel.setRounds("3");
		panel.setNationAka("JPN");
		panel.setNationAo("FRA");
		// Each call on the record prints one line, so the output shows which draw calls the panel
		// makes and with which numbers.
		panel.updateWriteModePosition(new PrintingRecord(), 1, 2, 3, 4, 5, 6);
	}

	/** Prints every call the panel makes. */
	static class PrintingRecord implements IDrawRecord {

		public void setWinner(int winnerx, int winnery, int xrel, int yrel) {
			System.out.println("setWinner(" + winnerx + ", " + winnery + ", " + xrel + ", " + yrel + ")");
		}

		public void setPoints(int akax, int akay, int aox, int aoy, int akaPoints, int aoPoints) {
			System.out.println("setPoints(" + akax + ", " + akay + ", " + aox + ", " + aoy + ", " + akaPoints + ", " + aoPoints + ")");
		}

		public void setWintype(int akax, int akay, int aox, int aoy, int winnerSide, int wintypeId) {
			System.out.println("setWintype(" + akax + ", " + akay + ", " + aox + ", " + aoy + ", " + winnerSide + ", " + wintypeId + ")");
		}

		public void checkCloseOnWinner() {
			System.out.println("checkCloseOnWinner()");
			System.out.println("host: the embedded panel is closed, the host keeps running (Ctrl+C ends it)");
		}
	}
}
