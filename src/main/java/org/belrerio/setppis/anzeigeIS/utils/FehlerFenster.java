package org.belrerio.setppis.anzeigeIS.utils;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class FehlerFenster {

    /**
     * Shows a modal warning dialog with no parent, so the constructor blocks until the user closes
     * it. Used for errors and notices (restart needed, nothing to undo).
     */
    public FehlerFenster(String anzeigetext) {
        // Title from the look and feel, so it follows the Swing locale.
        JOptionPane.showMessageDialog(null, anzeigetext, UIManager.getString("OptionPane.messageDialogTitle"),
                JOptionPane.WARNING_MESSAGE);
    }

}
