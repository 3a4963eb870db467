package org.belrerio.setppis.anzeigeIS.circlejabel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * A non-opaque label that paints its background colour as a filled circle behind the text. The
 * sanction markers are lit only by setting the background, so the circle always takes
 * getBackground() and the label itself never changes the background.
 */
public class JCircleLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public JCircleLabel(String text) {
		super(text);
		setOpaque(false);
	}

	/** Circle with the label's smaller side as diameter, centred. */
	@Override
	protected void paintComponent(Graphics g) {
		// The smaller side sets the diameter, so the circle fits inside any wide or tall label. A
		// 60x40 label gets a 40 px circle starting at x = 10.
		int d = Math.min(getWidth(), getHeight());
		// The hint is set on a copy, so the caller's Graphics keeps its settings.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillOval((getWidth() - d) / 2, (getHeight() - d) / 2, d, d);
		g2.dispose();
		// The text is drawn after the circle, so it stays on top.
		super.paintComponent(g);
	}
}
