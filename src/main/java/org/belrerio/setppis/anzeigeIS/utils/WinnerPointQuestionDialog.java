package org.belrerio.setppis.anzeigeIS.utils;

import javax.swing.JOptionPane;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

public class WinnerPointQuestionDialog {

    /**
     * Modal question which points are recorded for the winner: 0 the current points, 1 the rounds
     * won, 2 the total points. Closing the window returns -1 (JOptionPane.CLOSED_OPTION). The answer
     * given by the winnerpointoption setting is preselected.
     */
    public static int showWinnerPointQuestionDialog() {
        // The index of an option is the return value, so the order current, rounds, total must
        // stay.
        Object[] options = {
            AnzeigeResource.getResourceString("winnerpoint.current"),
            AnzeigeResource.getResourceString("winnerpoint.rounds"),
            AnzeigeResource.getResourceString("winnerpoint.total") };
        Object preselected = null;
        for (int i = 0; i < options.length; i++) {
            // winnerpointoption must be "0", "1" or "2"; any other value preselects nothing.
            if (String.valueOf(i).equals(AnzeigePropertiesHelper.getWinnerpointoption())) {
                preselected = options[i];
            }
        }
        // With own options the result is the chosen option's index, not a YES/NO constant.
        return JOptionPane.showOptionDialog(null, AnzeigeResource.getResourceString("winnerpoint.question"),
                AnzeigeResource.getResourceString("general.points"), JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, preselected);
    }

}
