package org.belrerio.setppis.anzeigeIS.utils;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class OptionWindow {

    /**
     * Modal yes/no question. Returns 0 (JOptionPane.YES_OPTION) for yes, 1 for no and -1 when the
     * window is closed.
     */
    public static int optionShow(String question, Component parent) {
        // Title from the look and feel, so it follows the Swing locale.
        return JOptionPane.showConfirmDialog(parent, question, UIManager.getString("OptionPane.titleText"),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Shows the text and a win-type combo in a modal dialog. The dialog's combo shares the model of
     * the given combo (which stays where it is in the control panel), so the caller reads the choice
     * from its own combo afterwards.
     */
    public static void optionShowWinnerWintype(String text, Component parent, JComboBox<String> combo) {
        // Same model: a selection made in the dialog is the selection of the caller's combo.
        JComboBox<String> choice = new JComboBox<String>(combo.getModel());
        // Returns once the dialog closes; OK and the close box are not told apart, the selection
        // counts either way.
        JOptionPane.showMessageDialog(parent, new Object[] { text, choice },
                UIManager.getString("OptionPane.titleText"), JOptionPane.QUESTION_MESSAGE);
        // detach the dialog's combo from the shared model
        choice.setModel(new DefaultComboBoxModel<String>());
    }

}
