package org.belrerio.setppis.swing.components;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box whose font grows with the check box, like {@link ResizeButtonFont}; the box icon
 * and its gap are kept free of text.
 */
public class ResizeCheckBoxFont extends JCheckBox {

    private static final long serialVersionUID = 1L;

    public ResizeCheckBoxFont(String text, boolean selected) {
        super(text, selected);
        final float minSize = getFont().getSize2D();
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                setFont(ResizeButtonFont.fitFont(ResizeCheckBoxFont.this, getText(), iconSpace(), minSize));
            }
        });
        addPropertyChangeListener("text", e -> setFont(ResizeButtonFont.fitFont(this, getText(), iconSpace(), minSize)));
    }

    private int iconSpace() {
        // The look-and-feel check box icon; with none, no space is reserved.
        Icon icon = UIManager.getIcon("CheckBox.icon");
        // E.g. a 13 px icon and a 4 px gap keep 17 px free of text.
        return icon == null ? 0 : icon.getIconWidth() + getIconTextGap();
    }
}
