/*
 * A Swing panel that shows the AKA side's sanction markers as up to three groups, each made of one
 * caption label and four marker labels. The constructor picks the text color, builds the label
 * grid, registers the panel with the controller's listener collection for its mode, and applies
 * the visibility property. After that, integer signals passed to update switch single markers
 * between an active style (colorActive on colorBack) and the normal style (colorText on
 * colorDefault), swap the label texts, reset the styling, or re-check visibility. A marker's state
 * is stored only in its label's background color, and getPointsITKF reads that color back to add
 * up points.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.circlejabel.JCircleLabel;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

/**
 * The Component for the AKA Warnings and penalties (Jogai, Mubobi)
 */
public class SanktionsAKAComponent
    extends JPanel
    implements IAnzeigeEventListener
{

    /**
     * JPanel is Serializable, so a fixed serial id is declared.
     */
    private static final long serialVersionUID = -1295753154920288726L;


    /**
     * The constructor always overwrites this initial 3. The value indexes every font array and
     * chooses which controller listener collection the panel joins.
     */
    private int mode = 3;

    /**
     * Foreground of a marker that a set signal has made active.
     */
    private Color colorActive = MainConstants.SANKTIONS_COLOR_ACTIVE;
    /**
     * Background of an active marker. getPointsITKF decides whether a marker is active by
     * comparing against this color. If it equalled colorDefault, every marker would count as
     * active.
     */
    private Color colorBack = MainConstants.getAKAColor();
    /**
     * The constructor replaces this through checkBackground before any label is styled. Only
     * labels styled afterwards by initComponent, reset or a clearing signal pick up the new value.
     */
    private Color colorText = MainConstants.SANKTIONS_COLOR;
    /**
     * Background passed into the constructor. Every label gets it in its inactive state, and
     * clearing signals restore it.
     */
    private Color colorDefault;

    /**
     * Caption of the first group, built from a resource string with one leading space and a
     * trailing colon plus two spaces. setDefaultTexts rebuilds it the same way.
     */
    private JCircleLabel labelFouls = new JCircleLabel(
        " " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");

    /**
     * The four marker labels of each group start with the short sanction texts 1 to 4 from
     * MainConstants. The text-swapping methods may later replace them.
     */
    private JCircleLabel labelFoul1 = new JCircleLabel(MainConstants.get1SanctionTextShort());

    private JCircleLabel labelFoul2 = new JCircleLabel(MainConstants.get2SanctionTextShort());

    private JCircleLabel labelFoul3 = new JCircleLabel(MainConstants.get3SanctionTextShort());

    private JCircleLabel labelFoul4 = new JCircleLabel(MainConstants.get4SanctionTextShort());

    /**
     * Caption of the second group. Kendo mode hides it together with its four markers.
     */
    private JCircleLabel labelPenalties = new JCircleLabel(
        " " + AnzeigeResource.getResourceString("general.jogai.short") + ":  ");

    private JCircleLabel labelPen1 = new JCircleLabel(MainConstants.get1SanctionTextShort());

    private JCircleLabel labelPen2 = new JCircleLabel(MainConstants.get2SanctionTextShort());

    private JCircleLabel labelPen3 = new JCircleLabel(MainConstants.get3SanctionTextShort());

    private JCircleLabel labelPen4 = new JCircleLabel(MainConstants.get4SanctionTextShort());

    /**
     * Caption of the third group. It is only placed in the grid when the mubobi property is
     * "true".
     */
    private JCircleLabel labelHansoku = new JCircleLabel(
        " " + AnzeigeResource.getResourceString("general.mubobi.short") + ":  ");

    private JCircleLabel labelHansoku1 = new JCircleLabel(
        MainConstants.get1SanctionTextShort());

    private JCircleLabel labelHansoku2 = new JCircleLabel(
        MainConstants.get2SanctionTextShort());

    private JCircleLabel labelHansoku3 = new JCircleLabel(
        MainConstants.get3SanctionTextShort());

    private JCircleLabel labelHansoku4 = new JCircleLabel(
        MainConstants.get4SanctionTextShort());

    /**
     * Source of the listener collection that registerPanel joins.
     */
    private AnzeigeControllerIS control;

    /**
     * When true, the multi-row grid is kept even when the simple-design property is not "true".
     */
    private boolean logging;

    /**
     * When logging is true, the multi-row grid is used
     * even in the full design. Mode indexes the font arrays and also selects which listener list
     * the component registers with.
     */
    public SanktionsAKAComponent(Color bgColor, int mode,
            AnzeigeControllerIS acontrol,
            boolean logging)
    {
        this.colorDefault = bgColor;
        this.mode = mode;
        this.control = acontrol;
        this.logging = logging;
        // A 1x1 grid makes the single inner panel added by initComponent fill the whole component.
        this.setLayout(new GridLayout(1, 1));
        // This must run before initComponent, because initComponent copies colorText into the
        // marker labels.
        checkBackground();

        // The background is set even though this panel is not opaque, so only the inner panel's
        // own background is painted.
        setOpaque(false);
        setBackground(colorDefault);

        initComponent();

        // Registration happens after the labels are styled, so any signal that reaches update
        // finds the grid already built.
        this.registerPanel();
        // With mode 0 this leaves the default visibility untouched. With other modes it applies
        // the hide property immediately.
        updateVisibility();
    }

    /**
     * The property is compared case-sensitively with "black". For example, "white" or "Black"
     * selects SANKTIONS_COLOR_BLACK, and only exactly "black" selects SANKTIONS_COLOR.
     */
    public void checkBackground() {
        if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
            colorText = MainConstants.SANKTIONS_COLOR_BLACK;
        }
        else {
            colorText = MainConstants.SANKTIONS_COLOR;
        }
    }

    /**
     * Adds this panel to the collection that the controller returns for the current mode. The
     * constructor makes the only call shown.
     */
    @Override
    public void registerPanel()
    {
        control.getListeners(mode).add(this);
    }

    /**
     * Builds the grid once. Calling it again would add a second inner panel to this component's
     * 1x1 grid.
     */
    public void initComponent()
    {
        JPanel panelFouls = new JPanel();
        panelFouls.setBackground(colorDefault);

        // In the multi-row layout each row holds one caption plus four markers. With mubobi on,
        // the 15 labels fill 3 rows of 5; otherwise the 10 labels fill 2 rows of 5.
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            panelFouls.setLayout(new GridLayout(3, 5, 2, 2));

        } else {
            panelFouls.setLayout(new GridLayout(2, 5, 2, 2));

        }

        // the full design shows all labels in a single row
        if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
            // A single row needs one column per label: 3 groups times 5 labels gives 15, and 2
            // groups gives 10.
            if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
                panelFouls.setLayout(new GridLayout(1, 15, 2, 2));
            } else {
                panelFouls.setLayout(new GridLayout(1, 10, 2, 2));
            }
        }
        // Captions get the big font chosen by pickFont, and markers get the small font. Both are
        // arrays indexed by mode, so a mode outside either array length throws
        // ArrayIndexOutOfBoundsException here.
        labelFouls.setFont(pickFont(mode));
        labelFoul1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelFoul2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelFoul3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelFoul4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        labelPenalties.setFont(pickFont(mode));
        labelPen1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelPen2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelPen3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelPen4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        labelHansoku.setFont(pickFont(mode));
        labelHansoku1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelHansoku2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelHansoku3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelHansoku4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        // Captions always use the AKA color. update never restyles them, so only the markers
        // change color.
        labelFouls.setForeground(MainConstants.getAKAColor());
        labelFoul1.setForeground(colorText);
        labelFoul2.setForeground(colorText);
        labelFoul3.setForeground(colorText);
        labelFoul4.setForeground(colorText);

        labelPenalties.setForeground(MainConstants.getAKAColor());
        labelPen1.setForeground(colorText);
        labelPen2.setForeground(colorText);
        labelPen3.setForeground(colorText);
        labelPen4.setForeground(colorText);

        labelHansoku.setForeground(MainConstants.getAKAColor());
        labelHansoku1.setForeground(colorText);
        labelHansoku2.setForeground(colorText);
        labelHansoku3.setForeground(colorText);
        labelHansoku4.setForeground(colorText);

        // colorDefault as background is the inactive state. It is the value getPointsITKF treats
        // as "not counted".
        labelFouls.setBackground(colorDefault);
        labelFoul1.setBackground(colorDefault);
        labelFoul2.setBackground(colorDefault);
        labelFoul3.setBackground(colorDefault);
        labelFoul4.setBackground(colorDefault);

        labelPenalties.setBackground(colorDefault);
        labelPen1.setBackground(colorDefault);
        labelPen2.setBackground(colorDefault);
        labelPen3.setBackground(colorDefault);
        labelPen4.setBackground(colorDefault);

        labelHansoku.setBackground(colorDefault);
        labelHansoku1.setBackground(colorDefault);
        labelHansoku2.setBackground(colorDefault);
        labelHansoku3.setBackground(colorDefault);
        labelHansoku4.setBackground(colorDefault);

        labelFouls.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul1.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul2.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul3.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul4.setHorizontalAlignment(SwingConstants.CENTER);

        labelPenalties.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen1.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen2.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen3.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen4.setHorizontalAlignment(SwingConstants.CENTER);

        labelHansoku.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku1.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku2.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku3.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku4.setHorizontalAlignment(SwingConstants.CENTER);

        // Every label is made non-opaque here, and update keeps it that way on each state change.
        labelFouls.setOpaque(false);
        labelFoul1.setOpaque(false);
        labelFoul2.setOpaque(false);
        labelFoul3.setOpaque(false);
        labelFoul4.setOpaque(false);

        labelPenalties.setOpaque(false);
        labelPen1.setOpaque(false);
        labelPen2.setOpaque(false);
        labelPen3.setOpaque(false);
        labelPen4.setOpaque(false);

        labelHansoku.setOpaque(false);
        labelHansoku1.setOpaque(false);
        labelHansoku2.setOpaque(false);
        labelHansoku3.setOpaque(false);
        labelHansoku4.setOpaque(false);

        // GridLayout fills cells left to right and row by row in add order. Adding each caption
        // before its four markers is what puts a caption at the start of every row in the
        // multi-row layout.
        panelFouls.add(labelFouls);
        panelFouls.add(labelFoul1);
        panelFouls.add(labelFoul2);
        panelFouls.add(labelFoul3);
        panelFouls.add(labelFoul4);

        panelFouls.add(labelPenalties);
        panelFouls.add(labelPen1);
        panelFouls.add(labelPen2);
        panelFouls.add(labelPen3);
        panelFouls.add(labelPen4);

        // When mubobi is off, the third group's labels still exist and still react to signals 114
        // to 121, but they are never placed in the grid.
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            panelFouls.add(labelHansoku);
            panelFouls.add(labelHansoku1);
            panelFouls.add(labelHansoku2);
            panelFouls.add(labelHansoku3);
            panelFouls.add(labelHansoku4);
        }
        // GridLayout still gives hidden components their cells, so in kendo mode the second
        // group's five cells stay as blank space rather than collapsing.
        if (AnzeigePropertiesHelper.getPpiskendomode().equals("true")) {
            labelPenalties.setVisible(false);
            labelPen1.setVisible(false);
            labelPen2.setVisible(false);
            labelPen3.setVisible(false);
            labelPen4.setVisible(false);
        }

        // The inner panel is the only child and fills the 1x1 grid set in the constructor.
        add(panelFouls);
    }

    /**
     * Re-applies the construction styling to all fifteen labels. This clears every active marker,
     * so getPointsITKF returns 0 afterwards. Texts, visibility and the grid layout are left as
     * they are, and the current colorText is used.
     */
    public void reset()
    {
        labelFouls.setFont(pickFont(mode));
        labelFoul1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelFoul2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelFoul3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelFoul4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        labelPenalties.setFont(pickFont(mode));
        labelPen1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelPen2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelPen3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelPen4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        labelHansoku.setFont(pickFont(mode));
        labelHansoku1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelHansoku2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelHansoku3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        labelHansoku4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        labelFouls.setForeground(MainConstants.getAKAColor());
        labelFoul1.setForeground(colorText);
        labelFoul2.setForeground(colorText);
        labelFoul3.setForeground(colorText);
        labelFoul4.setForeground(colorText);

        labelPenalties.setForeground(MainConstants.getAKAColor());
        labelPen1.setForeground(colorText);
        labelPen2.setForeground(colorText);
        labelPen3.setForeground(colorText);
        labelPen4.setForeground(colorText);

        labelHansoku.setForeground(MainConstants.getAKAColor());
        labelHansoku1.setForeground(colorText);
        labelHansoku2.setForeground(colorText);
        labelHansoku3.setForeground(colorText);
        labelHansoku4.setForeground(colorText);

        labelFouls.setBackground(colorDefault);
        labelFoul1.setBackground(colorDefault);
        labelFoul2.setBackground(colorDefault);
        labelFoul3.setBackground(colorDefault);
        labelFoul4.setBackground(colorDefault);

        labelPenalties.setBackground(colorDefault);
        labelPen1.setBackground(colorDefault);
        labelPen2.setBackground(colorDefault);
        labelPen3.setBackground(colorDefault);
        labelPen4.setBackground(colorDefault);

        labelHansoku.setBackground(colorDefault);
        labelHansoku1.setBackground(colorDefault);
        labelHansoku2.setBackground(colorDefault);
        labelHansoku3.setBackground(colorDefault);
        labelHansoku4.setBackground(colorDefault);

        labelFouls.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul1.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul2.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul3.setHorizontalAlignment(SwingConstants.CENTER);
        labelFoul4.setHorizontalAlignment(SwingConstants.CENTER);

        labelPenalties.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen1.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen2.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen3.setHorizontalAlignment(SwingConstants.CENTER);
        labelPen4.setHorizontalAlignment(SwingConstants.CENTER);

        labelHansoku.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku1.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku2.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku3.setHorizontalAlignment(SwingConstants.CENTER);
        labelHansoku4.setHorizontalAlignment(SwingConstants.CENTER);

        labelFouls.setOpaque(false);
        labelFoul1.setOpaque(false);
        labelFoul2.setOpaque(false);
        labelFoul3.setOpaque(false);
        labelFoul4.setOpaque(false);

        labelPenalties.setOpaque(false);
        labelPen1.setOpaque(false);
        labelPen2.setOpaque(false);
        labelPen3.setOpaque(false);
        labelPen4.setOpaque(false);

        labelHansoku.setOpaque(false);
        labelHansoku1.setOpaque(false);
        labelHansoku2.setOpaque(false);
        labelHansoku3.setOpaque(false);
        labelHansoku4.setOpaque(false);

        this.repaint();
    }

    /**
     * Each value is tested in its own if, and no two branches share a value, so at most one action
     * runs per call. Values that match nothing are ignored, and message is not read. Setting an
     * already active marker again just repeats the same styling.
     */
    @Override
    public void update(int signal, String message)
    {
        // set or clear the single penalty markers
        if (signal == 9) {
            labelFoul1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul1.setForeground(colorActive);
            labelFoul1.setBackground(colorBack);
            labelFoul1.setOpaque(false);
            labelFoul1.repaint();
        }
        if (signal == 17) {
            labelFoul1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul1.setForeground(colorText);
            labelFoul1.setBackground(colorDefault);
            labelFoul1.setOpaque(false);
            labelFoul1.repaint();
        }
        // Set and clear signals for the first group are 8 apart. For example, 10 activates the
        // second marker and 18 restores it.
        if (signal == 10) {
            labelFoul2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul2.setForeground(colorActive);
            labelFoul2.setBackground(colorBack);
            labelFoul2.setOpaque(false);
            labelFoul2.repaint();
        }
        if (signal == 18) {
            labelFoul2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul2.setForeground(colorText);
            labelFoul2.setBackground(colorDefault);
            labelFoul2.setOpaque(false);
            labelFoul2.repaint();
        }
        if (signal == 11) {
            labelFoul3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul3.setForeground(colorActive);
            labelFoul3.setBackground(colorBack);
            labelFoul3.setOpaque(false);
            labelFoul3.repaint();
        }
        if (signal == 19) {
            labelFoul3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul3.setForeground(colorText);
            labelFoul3.setBackground(colorDefault);
            labelFoul3.setOpaque(false);
            labelFoul3.repaint();
        }
        if (signal == 12) {
            labelFoul4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul4.setForeground(colorActive);
            labelFoul4.setBackground(colorBack);
            labelFoul4.setOpaque(false);
            labelFoul4.repaint();
        }
        if (signal == 20) {
            labelFoul4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelFoul4.setForeground(colorText);
            labelFoul4.setBackground(colorDefault);
            labelFoul4.setOpaque(false);
            labelFoul4.repaint();
        }

        // The second group follows the same pattern as the first: 13 to 16 activate its markers 1
        // to 4, and 21 to 24 clear them.
        if (signal == 13) {
            labelPen1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen1.setForeground(colorActive);
            labelPen1.setBackground(colorBack);
            labelPen1.setOpaque(false);
            labelPen1.repaint();
        }
        if (signal == 21) {
            labelPen1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen1.setForeground(colorText);
            labelPen1.setBackground(colorDefault);
            labelPen1.setOpaque(false);
            labelPen1.repaint();
        }

        if (signal == 14) {
            labelPen2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen2.setForeground(colorActive);
            labelPen2.setBackground(colorBack);
            labelPen2.setOpaque(false);
            labelPen2.repaint();
        }
        if (signal == 22) {
            labelPen2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen2.setForeground(colorText);
            labelPen2.setBackground(colorDefault);
            labelPen2.setOpaque(false);
            labelPen2.repaint();
        }

        if (signal == 15) {
            labelPen3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen3.setForeground(colorActive);
            labelPen3.setBackground(colorBack);
            labelPen3.setOpaque(false);
            labelPen3.repaint();
        }
        if (signal == 23) {
            labelPen3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen3.setForeground(colorText);
            labelPen3.setBackground(colorDefault);
            labelPen3.setOpaque(false);
            labelPen3.repaint();
        }
        if (signal == 16) {
            labelPen4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen4.setForeground(colorActive);
            labelPen4.setBackground(colorBack);
            labelPen4.setOpaque(false);
            labelPen4.repaint();
        }
        if (signal == 24) {
            labelPen4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelPen4.setForeground(colorText);
            labelPen4.setBackground(colorDefault);
            labelPen4.setOpaque(false);
            labelPen4.repaint();
        }

        // The third group uses a spacing of 4 instead: 114 to 117 activate its markers 1 to 4, and
        // 118 to 121 clear them.
        if (signal == 114) {
            labelHansoku1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku1.setForeground(colorActive);
            labelHansoku1.setBackground(colorBack);
            labelHansoku1.setOpaque(false);
            labelHansoku1.repaint();
        }
        if (signal == 118) {
            labelHansoku1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku1.setForeground(colorText);
            labelHansoku1.setBackground(colorDefault);
            labelHansoku1.setOpaque(false);
            labelHansoku1.repaint();
        }

        if (signal == 115) {
            labelHansoku2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku2.setForeground(colorActive);
            labelHansoku2.setBackground(colorBack);
            labelHansoku2.setOpaque(false);
            labelHansoku2.repaint();
        }
        if (signal == 119) {
            labelHansoku2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku2.setForeground(colorText);
            labelHansoku2.setBackground(colorDefault);
            labelHansoku2.setOpaque(false);
            labelHansoku2.repaint();
        }

        if (signal == 116) {
            labelHansoku3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku3.setForeground(colorActive);
            labelHansoku3.setBackground(colorBack);
            labelHansoku3.setOpaque(false);
            labelHansoku3.repaint();
        }
        if (signal == 120) {
            labelHansoku3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku3.setForeground(colorText);
            labelHansoku3.setBackground(colorDefault);
            labelHansoku3.setOpaque(false);
            labelHansoku3.repaint();
        }
        if (signal == 117) {
            labelHansoku4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku4.setForeground(colorActive);
            labelHansoku4.setBackground(colorBack);
            labelHansoku4.setOpaque(false);
            labelHansoku4.repaint();
        }
        if (signal == 121) {
            labelHansoku4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            labelHansoku4.setForeground(colorText);
            labelHansoku4.setBackground(colorDefault);
            labelHansoku4.setOpaque(false);
            labelHansoku4.repaint();
        }

        // Both 44 and 149 lead to the same full style reset.
        if (signal == 44) {
            reset();
        }

        if (signal == 149) {
            reset();

        }
        // The next five signals each pick one text scheme for the labels. None of them changes the
        // active or inactive styling of any marker.
        if (signal == 155) {
            setFirstThreeNumbered();
        }

        if (signal == 157) {

            setAllNumbered();
        }

        if (signal == 161) {
            setAkaLetterTexts();
        }

        if (signal == 169) {

            setKendoTexts();
        }

        if (signal == 188) {

            setAcronymTexts();
        }

        // Five different signals all restore the default texts.
        if (signal == 156
                || signal == 158
                || signal == 162
                || signal == 170
                || signal == 189) {
            setDefaultTexts();
        }

        // Re-reads the hide property, so a changed setting takes effect without rebuilding the
        // panel.
        if (signal == 168) {
            updateVisibility();
        }
    }

    /**
     * The mode value must be a valid index into both big-font arrays.
     */
    private Font pickFont(int mode) {
        // Mubobi on selects the HANSOKU big-font array for the captions, otherwise the plain
        // big-font array is used. The parameter hides the field, but every caller passes the field
        // itself.
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG_HANSOKU[mode];
        }
        return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode];
    }

    /**
     * Restores the texts the labels had at construction: captions from the resource strings and
     * markers from MainConstants' short sanction texts. Marker colors are left as they are.
     */
    private void setDefaultTexts()
    {
        labelFouls.setText(
            " " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
        labelFouls.repaint();
        labelPenalties.setText(" "
                               + AnzeigeResource.getResourceString("general.jogai.short")
                               + ":  ");
        labelPenalties.repaint();
        labelHansoku.setText(" "
                             + AnzeigeResource.getResourceString("general.mubobi.short")
                             + ":  ");
        labelHansoku.repaint();
        labelFoul1.setText(MainConstants.get1SanctionTextShort());
        labelFoul2.setText(MainConstants.get2SanctionTextShort());
        labelFoul3.setText(MainConstants.get3SanctionTextShort());
        labelFoul4.setText(MainConstants.get4SanctionTextShort());

        labelPen1.setText(MainConstants.get1SanctionTextShort());
        labelPen2.setText(MainConstants.get2SanctionTextShort());
        labelPen3.setText(MainConstants.get3SanctionTextShort());
        labelPen4.setText(MainConstants.get4SanctionTextShort());

        labelHansoku1.setText(MainConstants.get1SanctionTextShort());
        labelHansoku2.setText(MainConstants.get2SanctionTextShort());
        labelHansoku3.setText(MainConstants.get3SanctionTextShort());
        labelHansoku4.setText(MainConstants.get4SanctionTextShort());
        repaintLabels();

    }

    /**
     * Only the first caption is rebuilt here. The other two captions keep whatever text an earlier
     * scheme gave them.
     */
    private void setFirstThreeNumbered()
    {
        labelFouls.setText(
            " " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
        labelFouls.repaint();
        labelFoul1.setText(MainConstants.get1SanctionTextShort());
        labelFoul2.setText(MainConstants.get2SanctionTextShort());
        labelFoul3.setText(MainConstants.get3SanctionTextShort());
        labelFoul4.setText(MainConstants.get4SanctionTextShort());

        // The second and third groups show numbers 1 to 3. The fourth marker in each is blanked
        // but keeps its grid cell and still reacts to its signals.
        labelPen1.setText("1");
        labelPen2.setText("2");
        labelPen3.setText("3");
        labelPen4.setText("");

        labelHansoku1.setText("1");
        labelHansoku2.setText("2");
        labelHansoku3.setText("3");
        labelHansoku4.setText("");
        repaintLabels();

    }

    /**
     * Same as setFirstThreeNumbered, except the fourth markers of the second and third groups show
     * "4" instead of being blank.
     */
    private void setAllNumbered()
    {
        labelFouls.setText(
            " " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
        labelFouls.repaint();
        labelFoul1.setText(MainConstants.get1SanctionTextShort());
        labelFoul2.setText(MainConstants.get2SanctionTextShort());
        labelFoul3.setText(MainConstants.get3SanctionTextShort());
        labelFoul4.setText(MainConstants.get4SanctionTextShort());

        labelPen1.setText("1");
        labelPen2.setText("2");
        labelPen3.setText("3");
        labelPen4.setText("4");

        labelHansoku1.setText("1");
        labelHansoku2.setText("2");
        labelHansoku3.setText("3");
        labelHansoku4.setText("4");
        repaintLabels();

    }

    /**
     * Replaces the first caption and all twelve marker texts with fixed strings. The second and
     * third captions are left untouched.
     */
    private void setAkaLetterTexts()
    {
        labelFouls.setText(" A:  ");
        labelFouls.repaint();
        labelFoul1.setText("A");
        labelFoul2.setText("ACH");
        labelFoul3.setText("AH");
        // An empty text leaves the fourth marker in place. getPointsITKF never reads it anyway.
        labelFoul4.setText("");

        labelPen1.setText("J1");
        labelPen2.setText("J2");
        labelPen3.setText("JCH");
        labelPen4.setText("JH");

        labelHansoku1.setText("M");
        labelHansoku2.setText("MCH");
        labelHansoku3.setText("MH");
        labelHansoku4.setText("");
        repaintLabels();

    }

    /**
     * The only scheme that rewrites all three captions: the first and third get fixed letters, and
     * the second is rebuilt from its resource string.
     */
    private void setKendoTexts()
    {
        labelFouls.setText(" P:  ");
        labelFouls.repaint();
        labelPenalties.setText(" "
                               + AnzeigeResource.getResourceString("general.jogai.short")
                               + ":  ");
        labelPenalties.repaint();
        labelHansoku.setText(" K:  ");
        labelHansoku.repaint();

        labelFoul1.setText(MainConstants.get1SanctionTextShort());
        labelFoul2.setText("K2+C");
        labelFoul3.setText("C2+H");
        labelFoul4.setText("");

        labelPen1.setText("J1");
        labelPen2.setText("J2");
        // Only the third marker of the second group keeps a MainConstants text; its first two are
        // fixed strings.
        labelPen3.setText(MainConstants.get3SanctionTextShort());
        labelPen4.setText("");

        labelHansoku1.setText(MainConstants.get1SanctionTextShort());
        labelHansoku2.setText("K2+C");
        labelHansoku3.setText("C2+H");
        labelHansoku4.setText("");
        repaintLabels();

    }

    /**
     * Like setAkaLetterTexts, only the first caption changes. Here the first group's fourth marker
     * gets a text while the other two groups' fourth markers are blanked.
     */
    private void setAcronymTexts()
    {
        labelFouls.setText(" A:  ");
        labelFouls.repaint();
        labelFoul1.setText("A");
        labelFoul2.setText("AC");
        labelFoul3.setText("AH");
        labelFoul4.setText("AS");

        labelPen1.setText("J");
        labelPen2.setText("JC");
        labelPen3.setText("JH");
        labelPen4.setText("");

        labelHansoku1.setText("M");
        labelHansoku2.setText("MC");
        labelHansoku3.setText("MH");
        labelHansoku4.setText("");
        repaintLabels();

    }

    /**
     * Repaints the twelve marker labels but not the captions. Callers that change a caption
     * repaint it themselves before calling this.
     */
    private void repaintLabels()
    {
        labelFoul1.repaint();
        labelFoul2.repaint();
        labelFoul3.repaint();
        labelFoul4.repaint();

        labelPen1.repaint();
        labelPen2.repaint();
        labelPen3.repaint();
        labelPen4.repaint();

        labelHansoku1.repaint();
        labelHansoku2.repaint();
        labelHansoku3.repaint();
        labelHansoku4.repaint();
    }

    /**
     * Mode 0 is never changed here, so it stays visible. For any other mode, the
     * getPpishidepenatliesonly property equal to exactly "true" hides the whole panel, and any
     * other value shows it.
     */
    private void updateVisibility()
    {
        if (this.mode != 0) {
            if (AnzeigePropertiesHelper.getPpishidepenatliesonly().equals("true")) {
                this.setVisible(false);
            } else {
                this.setVisible(true);
            }
        }
    }

    /**
     * Adds up weights for active markers, where active means the label background equals
     * colorBack. Only the first two markers of each group count: the first group weighs 2 and 4,
     * the others 2 and 2, so the maximum is 14. For example, after signals 9 and 14 the sum is 2 +
     * 2 = 4, and a further signal 10 raises it to 8. The third group is counted even when it is
     * not in the grid.
     */
    public int getPointsITKF() {
        int sum = 0;
        if (labelFoul1.getBackground().equals(colorBack)) {
            sum = sum + 2;
        }
        if (labelFoul2.getBackground().equals(colorBack)) {
            sum = sum + 4;
        }
        if (labelPen1.getBackground().equals(colorBack)) {
            sum = sum + 2;
        }
        if (labelPen2.getBackground().equals(colorBack)) {
            sum = sum + 2;
        }
        if (labelHansoku1.getBackground().equals(colorBack)) {
            sum = sum + 2;
        }
        if (labelHansoku2.getBackground().equals(colorBack)) {
            sum = sum + 2;
        }
        return sum;
    }

}
