package org.belrerio.setppis.swing.components;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A button whose font grows with the button, e.g. when the window is enlarged or the options are
 * hidden. The font never gets smaller than the look-and-feel font the button started with.
 */
public class ResizeButtonFont extends JButton {

    private static final long serialVersionUID = 1L;

    public ResizeButtonFont(String text) {
        super(text);
        // The starting look-and-feel size is the lower bound for every later fit.
        final float minSize = getFont().getSize2D();
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                setFont(fitFont(ResizeButtonFont.this, getText(), 0, minSize));
            }
        });
        // Text changes refit too, since a longer text needs a smaller font at the same size.
        addPropertyChangeListener("text", e -> setFont(fitFont(this, getText(), 0, minSize)));
    }

    /**
     * The largest font (not below minSize) whose line height fits the inner height and whose text
     * width fits the inner width less the reserved pixels (the check box icon). Used by the three
     * Resize*Font classes.
     */
    static Font fitFont(JComponent c, String text, int reserved, float minSize) {
        Insets in = c.getInsets();
        // Zero or negative before layout; the loop below then stops at minSize.
        int w = c.getWidth() - in.left - in.right - reserved;
        int h = c.getHeight() - in.top - in.bottom;
        Font font = c.getFont();
        FontMetrics fm = c.getFontMetrics(font);
        // Scales by line height: e.g. a 12 pt font with 16 px lines in 40 px gives 40 * 12 / 16 =
        // 30.
        float size = h * font.getSize2D() / fm.getHeight();
        int textWidth = text == null ? 0 : fm.stringWidth(text);
        // Empty or null text is fitted by height alone.
        if (textWidth > 0) {
            size = Math.min(size, w * font.getSize2D() / textWidth);
        }
        // the linear estimate can be a little too big (hinting), so step down until the text fits
        Font fitted = font.deriveFont((float) Math.max(minSize, Math.floor(size)));
        // Ends, because each step takes 1 pt off until minSize is reached.
        while (fitted.getSize2D() > minSize && (c.getFontMetrics(fitted).getHeight() > h
                || (textWidth > 0 && c.getFontMetrics(fitted).stringWidth(text) > w))) {
            // Always derived from font, not from fitted, so style and attributes stay.
            fitted = font.deriveFont(Math.max(minSize, fitted.getSize2D() - 1));
        }
        return fitted;
    }
}
