/*
 * Constructing it shows a modal, parentless message dialog with the given text.
 */
package org.belrerio.setppis.anzeigeIS;

import javax.swing.JOptionPane;

public class InfoFenster {

    public InfoFenster(String anzeigetext) {
        JOptionPane.showMessageDialog(null, anzeigetext);
    }

}
