package org.belrerio.setppis.anzeigeIS.circlejabel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * A non-opaque label that paints its background colour as a filled rectangle with rounded edges
 * behind the text (the round labels). The background is only ever set by the caller.
 */
public class JCircleLabelRoundedEdge extends JLabel {

	private static final long serialVersionUID = 1L;

	public JCircleLabelRoundedEdge(String text) {
		super(text);
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The corner arc is half the smaller side, e.g. 20 for an 80x40 label.
		int arc = Math.min(getWidth(), getHeight()) / 2;
		// The hint is set on a copy, so the caller's Graphics keeps its settings.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
		g2.dispose();
		// The text is drawn after the shape, so it stays on top.
		super.paintComponent(g);
	}
}
