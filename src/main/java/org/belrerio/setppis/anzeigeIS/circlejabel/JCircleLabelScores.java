package org.belrerio.setppis.anzeigeIS.circlejabel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * A non-opaque label for the kendo scores that paints its background colour as a filled oval over
 * the whole label behind the text (the text is padded with spaces, so the oval is wider than
 * high). The background is only ever set by the caller.
 */
public class JCircleLabelScores extends JLabel {

	private static final long serialVersionUID = 1L;

	public JCircleLabelScores(String text) {
		super(text);
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The hint is set on a copy, so the caller's Graphics keeps its settings.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		// The oval fills the whole bounds. A wider label gives a flatter oval.
		g2.fillOval(0, 0, getWidth(), getHeight());
		g2.dispose();
		// The text is drawn after the oval, so it stays on top.
		super.paintComponent(g);
	}
}
