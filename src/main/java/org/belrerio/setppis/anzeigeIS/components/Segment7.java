/*
 * A panel holding one centered bold label that shows a prefix followed by a number. The
 * constructor reads the background setting and the size factors for the given mode, then builds
 * the label. After that, setValue changes only the label's text and setColornofocus changes only
 * its colour.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

/**
 * Ziffernanzeige fuer die Zeitanzeige
 *
 */
public class Segment7 extends JPanel {

	private static final long serialVersionUID = -8949929843088635264L;
	
	private int mode = 3;
	private int value;
	private boolean focused;
	
	private int maxFactor = 9; 
	private int minFactor = 5; 
	
	private Color focusColor = MainConstants.ACTIVE_COLOR;
	private Color noFocusColor = MainConstants.AKA_COLOR_;
	private Color backColor =	MainConstants.BACK_COLOR;
	
	private JLabel label;
	private String prefix = "";
	
	/**
	 * Konstruktor
	 */
	public Segment7()
	{
	    this(0,MainConstants.ACTIVE_COLOR, MainConstants.AKA_COLOR_,true,true,true,true, 3);
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param value
	 * @param colorfocus
	 * @param colornofocus
	 * @param ecomp
	 * @param efocus
	 * @param emouse
	 * @param ekey
	 * @param mode
	 */
	public Segment7(int value, Color colorfocus, Color colornofocus,  boolean ecomp, boolean efocus,
		boolean emouse, boolean ekey, int mode)
	{
	this.mode = mode;
	this.value = value;
	this.focused = false;
	
	this.focusColor = colorfocus;
	this.noFocusColor = colornofocus;

	// Any background setting other than exactly "black" switches to the white background colour.
	if (!AnzeigePropertiesHelper.getBackground().equals("black"))
	{
	this.backColor = MainConstants.BACK_COLOR_WHITE;
	}

	setBackground(backColor);
	
	// mode indexes both factor arrays, so it has to be a valid index for them or construction
	// throws ArrayIndexOutOfBoundsException.
	maxFactor = MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode];
	minFactor = MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode];
	
	setOpaque(false);
	
	this.label = new JLabel();

	label.setBackground(backColor);
	// Font size is the max factor times 20, so a factor of 9 gives a 180-point font; setFactor
	// only assigns the fields and does not rebuild this font.
	label.setFont(new Font("Dialog", Font.BOLD, maxFactor * 20));
	label.setHorizontalAlignment(SwingConstants.CENTER);
	label.setVerticalAlignment(SwingConstants.CENTER);
	label.setForeground(colorfocus);
	// Field initializers run before the constructor body, so the prefix is still empty here and
	// the label starts as "0".
	label.setText(prefix + "0");

	setLayout(new GridLayout(1, 1));
	add(label);
	}

	/**
	 * NoFocusColor festlegen
	 * 
	 * @param color
	 */
	public void setColornofocus(Color color)
	{
		this.noFocusColor = color;
		// The colour applied depends on the focused flag, so a new no-focus colour shows only
		// while the panel is not focused.
		if(this.focused)
		{
			this.label.setForeground(focusColor);
		}
		else
		{
			this.label.setForeground(noFocusColor);
		}
	}
	
	/**
	 * Aktuellen Wert auslesen
	 * 
	 * @return
	 */
    public int getValue() {
        return value;
    }

    /**
     * 
     * Aktuellen Wert setzen
     * 
     * @param value
     */
    public void setValue(int value) {
	    // The stored value keeps only the last digit (12 gives 2), while the label shows the
	    // prefix plus the unreduced argument, so 12 still reads "12".
	    this.value = value % 10;
	    this.label.setText(prefix + value);
    }

    /**
     * Faktor festlegen
     * 
     * @param minfac
     * @param maxfac
     */
    public void setFactor(int minfac, int maxfac)
    {
	    this.maxFactor = maxfac;
	    this.minFactor = minfac;
    }
    
	/**
	 * Label zurueckgeben
	 * 
	 * @return
	 */
    public JLabel getLtime() {
        return label;
    }

    /**
     * Liefert den vorangestellten String zurueck
     * 
     * @return
     */
    public String getAddstr() {
	    return prefix;
    }

    /**
     * Setzt den vorangestellten String
     * 
     * @param addstr
     */
    public void setAddstr(String addstr) {
	    // The prefix takes effect at the next setValue call; the current label text is not rebuilt
	    // here.
	    this.prefix = addstr;
    }
 
}
