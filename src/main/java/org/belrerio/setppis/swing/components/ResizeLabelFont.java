/*
 * Keeps the label's font fitted to its size. After each resize and each text change it sets the
 * font from ResizeButtonFont.fitFont, reserving no width and using the starting look-and-feel size
 * as the lower limit.
 */
package org.belrerio.setppis.swing.components;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

/**
 * A label whose font grows with the label, like {@link ResizeButtonFont}.
 */
public class ResizeLabelFont extends JLabel {

    private static final long serialVersionUID = 1L;

    public ResizeLabelFont(String text) {
        super(text);
        final float minSize = getFont().getSize2D();
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                setFont(ResizeButtonFont.fitFont(ResizeLabelFont.this, getText(), 0, minSize));
            }
        });
        addPropertyChangeListener("text", e -> setFont(ResizeButtonFont.fitFont(this, getText(), 0, minSize)));
    }
}
