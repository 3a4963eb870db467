/*
 * Shows a board panel of sanction markers for the side whose colour MainConstants.getAOColor
 * returns. The markers form up to three groups (penalty, jogai and, when enabled, mubobi), each a
 * header label followed by four slot labels. The constructor picks colours from the background
 * property, builds the grid, registers the panel in the controller's listener list for its mode
 * and applies the hide option. From then on the controller drives it through update: integer
 * events switch single slots between the active and inactive look, reset all slots, swap the whole
 * set of texts or recheck visibility. Slot state lives only in each label's background colour,
 * which getPointsITKF reads back to total points.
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
 * The Class SanktionsAOComponent including a JPanel for penalties, jogai and
 * mubobi
 */
public class SanktionsAOComponent extends JPanel implements IAnzeigeEventListener {

    private static final long serialVersionUID = -1295753154920288726L;

    /** The mode indicating the mode of the controller. */
    private int mode = 3;

    /**
     * checkBackground may replace this with black, but only when the background property is black
     * and the shiro labeling property is true. Only the active branches of update use it, so it
     * must be settled before the first event arrives.
     */
    private Color activeColor = MainConstants.SANKTIONS_COLOR_ACTIVE; // color
                                                                      // of
                                                                      // active
                                                                      // penalty
    private Color aoColor = MainConstants.getAOColor();
    /**
     * Chosen by checkBackground. initComponent, reset and the inactive branches of update all
     * paint slots with it, so it must be set before initComponent runs.
     */
    private Color sanctionColor = MainConstants.SANKTIONS_COLOR; // standard
                                                                 // color of
                                                                 // penalty
                                                                 // areas
    private Color background; // background color

    /**
     * Header label for the penalty group: the resource text with a leading space, then a colon and
     * two spaces. setDefaultTexts and the numbered text sets restore this same padded form.
     */
    private JCircleLabel penaltyLabel = new JCircleLabel(
            " " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
    /**
     * Slot labels start with the MainConstants short sanction texts. The digit in each name
     * matches an event pair in update that activates and clears that slot, for example
     * penalty1Label with 25 and 33.
     */
    private JCircleLabel penalty1Label = new JCircleLabel(MainConstants.get1SanctionTextShort());
    private JCircleLabel penalty2Label = new JCircleLabel(MainConstants.get2SanctionTextShort());
    private JCircleLabel penalty3Label = new JCircleLabel(MainConstants.get3SanctionTextShort());
    private JCircleLabel penalty4Label = new JCircleLabel(MainConstants.get4SanctionTextShort());

    /**
     * Jogai header and slots are hidden at build time when the kendo mode property is true, and no
     * later method makes them visible again.
     */
    private JCircleLabel jogaiLabel = new JCircleLabel(" " + AnzeigeResource.getResourceString("general.jogai.short") + ":  ");
    private JCircleLabel jogai1Label = new JCircleLabel(MainConstants.get1SanctionTextShort());
    private JCircleLabel jogai2Label = new JCircleLabel(MainConstants.get2SanctionTextShort());
    private JCircleLabel jogai3Label = new JCircleLabel(MainConstants.get3SanctionTextShort());
    private JCircleLabel jogai4Label = new JCircleLabel(MainConstants.get4SanctionTextShort());

    /**
     * Mubobi header and slots always exist and receive events, but initComponent adds them to the
     * panel only when the show mubobi property is true.
     */
    private JCircleLabel mubobiLabel = new JCircleLabel(" " + AnzeigeResource.getResourceString("general.mubobi.short") + ":  ");
    private JCircleLabel mubobi1Label = new JCircleLabel(MainConstants.get1SanctionTextShort());
    private JCircleLabel mubobi2Label = new JCircleLabel(MainConstants.get2SanctionTextShort());
    private JCircleLabel mubobi3Label = new JCircleLabel(MainConstants.get3SanctionTextShort());
    private JCircleLabel mubobi4Label = new JCircleLabel(MainConstants.get4SanctionTextShort());

    /**
     * Set once in the constructor and used only to register this panel as a listener.
     */
    private AnzeigeControllerIS controller;

    /**
     * When true, initComponent keeps the multi-row grid even when simple design is off.
     */
    private boolean logging;

    /**
     * Constructs object with an specified background color
     * 
     * @param color
     *            the color
     */
    public SanktionsAOComponent(Color color, int mode, AnzeigeControllerIS acontrol, boolean logging) {
        super();
        background = color;
        this.mode = mode;
        controller = acontrol;
        this.logging = logging;

        // checkBackground has to run before initComponent, because initComponent copies
        // sanctionColor into every slot's foreground. Running it later would leave the slots in
        // the field's start colour until a reset.
        checkBackground();

        // The outer component holds one child, the grid built by initComponent, in a single cell
        // so the grid fills it. It is not opaque, so the inner panel is what shows the background.
        setLayout(new GridLayout(1, 1));
        setOpaque(false);
        setBackground(background);
        initComponent();
        // Registration comes after the labels are styled, so the first event reaches a finished
        // panel.
        registerPanel();

        // Applies the hide option once at start; event 168 applies it again later.
        updateVisibility();
    }

    /**
     * Any background property value other than black selects SANKTIONS_COLOR_BLACK for inactive
     * slots. Only the value black selects SANKTIONS_COLOR, and then shiro labeling may also turn
     * activeColor black. It only sets fields, so labels already styled keep their colours until
     * reset or an update branch applies the new ones.
     */
    public void checkBackground() {
        // set right colors for either black or white background mode
        if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
            sanctionColor = MainConstants.SANKTIONS_COLOR_BLACK;
        } else {
            sanctionColor = MainConstants.SANKTIONS_COLOR;
            if (AnzeigePropertiesHelper.getShirolabeling().equals("true")) {
                activeColor = Color.BLACK;
            }
        }
    }

    @Override
    public void registerPanel() {
        // Adds this panel to the listener collection the controller returns for mode, which is how
        // update gets called for this panel.
        controller.getListeners(mode).add(this);
    }

    /**
     * Inits the component.
     */
    public void initComponent() {
        // Builds the grid with five cells per group: one header and four slots. With mubobi shown
        // there are three groups and 15 cells, otherwise 10. GridLayout(3, 5) or (2, 5) puts each
        // group on its own row with 2 pixel gaps.
        JPanel panel = new JPanel();
        panel.setBackground(background);
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            panel.setLayout(new GridLayout(3, 5, 2, 2));
        } else {
            panel.setLayout(new GridLayout(2, 5, 2, 2));
        }
        // single row layout unless simple design or logging is used
        if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
            // Unless simple design is on or logging is true, the layout chosen above is replaced
            // by a single row holding every cell, 1 x 15 or 1 x 10. The column count must keep
            // matching the number of labels added below.
            if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
                panel.setLayout(new GridLayout(1, 15, 2, 2));
            } else {
                panel.setLayout(new GridLayout(1, 10, 2, 2));
            }
        }

        // mode indexes the font arrays, so it must be a valid index into them. Headers get the big
        // font from selectFont and slots get the small one.
        penaltyLabel.setFont(this.selectFont(mode));
        penalty1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        penalty2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        penalty3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        penalty4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        jogaiLabel.setFont(this.selectFont(mode));
        jogai1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        jogai2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        jogai3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        jogai4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        mubobiLabel.setFont(this.selectFont(mode));
        mubobi1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        mubobi2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        mubobi3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        mubobi4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        // Headers always use the AO colour; slots start in the inactive colour sanctionColor.
        penaltyLabel.setForeground(MainConstants.getAOColor());
        penalty1Label.setForeground(sanctionColor);
        penalty2Label.setForeground(sanctionColor);
        penalty3Label.setForeground(sanctionColor);
        penalty4Label.setForeground(sanctionColor);

        jogaiLabel.setForeground(MainConstants.getAOColor());
        jogai1Label.setForeground(sanctionColor);
        jogai2Label.setForeground(sanctionColor);
        jogai3Label.setForeground(sanctionColor);
        jogai4Label.setForeground(sanctionColor);

        mubobiLabel.setForeground(MainConstants.getAOColor());
        mubobi1Label.setForeground(sanctionColor);
        mubobi2Label.setForeground(sanctionColor);
        mubobi3Label.setForeground(sanctionColor);
        mubobi4Label.setForeground(sanctionColor);

        // Every label starts on the panel background. This is the inactive state that
        // getPointsITKF reads as contributing nothing.
        penaltyLabel.setBackground(background);
        penalty1Label.setBackground(background);
        penalty2Label.setBackground(background);
        penalty3Label.setBackground(background);
        penalty4Label.setBackground(background);

        jogaiLabel.setBackground(background);
        jogai1Label.setBackground(background);
        jogai2Label.setBackground(background);
        jogai3Label.setBackground(background);
        jogai4Label.setBackground(background);

        mubobiLabel.setBackground(background);
        mubobi1Label.setBackground(background);
        mubobi2Label.setBackground(background);
        mubobi3Label.setBackground(background);
        mubobi4Label.setBackground(background);

        penaltyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        penalty1Label.setHorizontalAlignment(SwingConstants.CENTER);
        penalty2Label.setHorizontalAlignment(SwingConstants.CENTER);
        penalty3Label.setHorizontalAlignment(SwingConstants.CENTER);
        penalty4Label.setHorizontalAlignment(SwingConstants.CENTER);

        jogaiLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jogai1Label.setHorizontalAlignment(SwingConstants.CENTER);
        jogai2Label.setHorizontalAlignment(SwingConstants.CENTER);
        jogai3Label.setHorizontalAlignment(SwingConstants.CENTER);
        jogai4Label.setHorizontalAlignment(SwingConstants.CENTER);

        mubobiLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi1Label.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi2Label.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi3Label.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi4Label.setHorizontalAlignment(SwingConstants.CENTER);

        // All labels are set not opaque, both here and again in every update branch.
        penaltyLabel.setOpaque(false);
        penalty1Label.setOpaque(false);
        penalty2Label.setOpaque(false);
        penalty3Label.setOpaque(false);
        penalty4Label.setOpaque(false);

        jogaiLabel.setOpaque(false);
        jogai1Label.setOpaque(false);
        jogai2Label.setOpaque(false);
        jogai3Label.setOpaque(false);
        jogai4Label.setOpaque(false);

        mubobiLabel.setOpaque(false);
        mubobi1Label.setOpaque(false);
        mubobi2Label.setOpaque(false);
        mubobi3Label.setOpaque(false);
        mubobi4Label.setOpaque(false);

        // The order of the add calls fixes the reading order in the grid: row by row, left to
        // right, each header before its four slots.
        panel.add(penaltyLabel);
        panel.add(penalty1Label);
        panel.add(penalty2Label);
        panel.add(penalty3Label);
        panel.add(penalty4Label);

        panel.add(jogaiLabel);
        panel.add(jogai1Label);
        panel.add(jogai2Label);
        panel.add(jogai3Label);
        panel.add(jogai4Label);

        // The mubobi group is added last, so it fills the third row or the last five cells of the
        // single row.
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            panel.add(mubobiLabel);
            panel.add(mubobi1Label);
            panel.add(mubobi2Label);
            panel.add(mubobi3Label);
            panel.add(mubobi4Label);
        }

        // In kendo mode the jogai labels are hidden rather than left out. Update events still
        // change them, and getPointsITKF still counts jogai1 and jogai2.
        if (AnzeigePropertiesHelper.getPpiskendomode().equals("true")) {
            // hide labels
            jogaiLabel.setVisible(false);
            jogai1Label.setVisible(false);
            jogai2Label.setVisible(false);
            jogai3Label.setVisible(false);
            jogai4Label.setVisible(false);
        }

        // The inner panel becomes the only child of this component.
        add(panel);

    }

    /**
     * Reset all labels to their default look
     */
    public void reset() {
        // Brings every label back to the look initComponent gave it: big fonts on headers and
        // small fonts on slots, AO colour on headers, sanctionColor on slots and the panel
        // background on all. Because the slot backgrounds lose aoColor, getPointsITKF returns 0
        // afterwards as long as background differs from aoColor. Texts and visibility are not
        // touched.
        penaltyLabel.setFont(this.selectFont(mode));
        penalty1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        penalty2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        penalty3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        penalty4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        jogaiLabel.setFont(this.selectFont(mode));
        jogai1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        jogai2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        jogai3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        jogai4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        mubobiLabel.setFont(this.selectFont(mode));
        mubobi1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        mubobi2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        mubobi3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
        mubobi4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

        // foreground
        penaltyLabel.setForeground(MainConstants.getAOColor());
        penalty1Label.setForeground(sanctionColor);
        penalty2Label.setForeground(sanctionColor);
        penalty3Label.setForeground(sanctionColor);
        penalty4Label.setForeground(sanctionColor);

        jogaiLabel.setForeground(MainConstants.getAOColor());
        jogai1Label.setForeground(sanctionColor);
        jogai2Label.setForeground(sanctionColor);
        jogai3Label.setForeground(sanctionColor);
        jogai4Label.setForeground(sanctionColor);

        mubobiLabel.setForeground(MainConstants.getAOColor());
        mubobi1Label.setForeground(sanctionColor);
        mubobi2Label.setForeground(sanctionColor);
        mubobi3Label.setForeground(sanctionColor);
        mubobi4Label.setForeground(sanctionColor);

        // background
        penaltyLabel.setBackground(background);
        penalty1Label.setBackground(background);
        penalty2Label.setBackground(background);
        penalty3Label.setBackground(background);
        penalty4Label.setBackground(background);

        jogaiLabel.setBackground(background);
        jogai1Label.setBackground(background);
        jogai2Label.setBackground(background);
        jogai3Label.setBackground(background);
        jogai4Label.setBackground(background);

        mubobiLabel.setBackground(background);
        mubobi1Label.setBackground(background);
        mubobi2Label.setBackground(background);
        mubobi3Label.setBackground(background);
        mubobi4Label.setBackground(background);

        penaltyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        penalty1Label.setHorizontalAlignment(SwingConstants.CENTER);
        penalty2Label.setHorizontalAlignment(SwingConstants.CENTER);
        penalty3Label.setHorizontalAlignment(SwingConstants.CENTER);
        penalty4Label.setHorizontalAlignment(SwingConstants.CENTER);

        jogaiLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jogai1Label.setHorizontalAlignment(SwingConstants.CENTER);
        jogai2Label.setHorizontalAlignment(SwingConstants.CENTER);
        jogai3Label.setHorizontalAlignment(SwingConstants.CENTER);
        jogai4Label.setHorizontalAlignment(SwingConstants.CENTER);

        mubobiLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi1Label.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi2Label.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi3Label.setHorizontalAlignment(SwingConstants.CENTER);
        mubobi4Label.setHorizontalAlignment(SwingConstants.CENTER);

        penaltyLabel.setOpaque(false);
        penalty1Label.setOpaque(false);
        penalty2Label.setOpaque(false);
        penalty3Label.setOpaque(false);
        penalty4Label.setOpaque(false);

        jogaiLabel.setOpaque(false);
        jogai1Label.setOpaque(false);
        jogai2Label.setOpaque(false);
        jogai3Label.setOpaque(false);
        jogai4Label.setOpaque(false);

        mubobiLabel.setOpaque(false);
        mubobi1Label.setOpaque(false);
        mubobi2Label.setOpaque(false);
        mubobi3Label.setOpaque(false);
        mubobi4Label.setOpaque(false);

        // One repaint of this panel covers its area, children included, instead of one repaint per
        // label.
        repaint();

    }

    /**
     * Each if is tested on its own, but every branch checks a different event value, so one call
     * runs at most one branch. Unknown events do nothing, and message is never read.
     */
    @Override
    public void update(int event, String message) {

        // A 1
        if (event == 25) {
            // Event 25 marks penalty1Label active: activeColor text on an aoColor background. That
            // background is the state getPointsITKF later reads.
            penalty1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty1Label.setForeground(activeColor);
            penalty1Label.setBackground(aoColor);
            penalty1Label.setOpaque(false);
            penalty1Label.repaint();
        }

        // Event 33 undoes 25 by restoring sanctionColor on the panel background. Penalty slots 2
        // to 4 follow the same pattern: events 26 to 28 set them and 34 to 36 clear them, so each
        // clear event is its set event plus 8.
        if (event == 33) {
            penalty1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty1Label.setForeground(sanctionColor);
            penalty1Label.setBackground(background);
            penalty1Label.setOpaque(false);
            penalty1Label.repaint();
        }

        // A 2
        if (event == 26) {
            penalty2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty2Label.setForeground(activeColor);
            penalty2Label.setBackground(aoColor);
            penalty2Label.setOpaque(false);
            penalty2Label.repaint();
        }

        if (event == 34) {
            penalty2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty2Label.setForeground(sanctionColor);
            penalty2Label.setBackground(background);
            penalty2Label.setOpaque(false);
            penalty2Label.repaint();
        }

        // A 3
        if (event == 27) {
            penalty3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty3Label.setForeground(activeColor);
            penalty3Label.setBackground(aoColor);
            penalty3Label.setOpaque(false);
            penalty3Label.repaint();
        }

        if (event == 35) {
            penalty3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty3Label.setForeground(sanctionColor);
            penalty3Label.setBackground(background);
            penalty3Label.setOpaque(false);
            penalty3Label.repaint();
        }

        // A 4
        if (event == 28) {
            penalty4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty4Label.setForeground(activeColor);
            penalty4Label.setBackground(aoColor);
            penalty4Label.setOpaque(false);
            penalty4Label.repaint();
        }

        if (event == 36) {
            penalty4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            penalty4Label.setForeground(sanctionColor);
            penalty4Label.setBackground(background);
            penalty4Label.setOpaque(false);
            penalty4Label.repaint();
        }

        // J 1
        if (event == 29) {
            // Jogai slots work the same way: 29 to 32 set them and 37 to 40 clear them, again
            // eight apart. In kendo mode these events still change the hidden labels.
            jogai1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai1Label.setForeground(activeColor);
            jogai1Label.setBackground(aoColor);
            jogai1Label.setOpaque(false);
            jogai1Label.repaint();
        }

        if (event == 37) {
            jogai1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai1Label.setForeground(sanctionColor);
            jogai1Label.setBackground(background);
            jogai1Label.setOpaque(false);
            jogai1Label.repaint();
        }

        // J 2
        if (event == 30) {
            jogai2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai2Label.setForeground(activeColor);
            jogai2Label.setBackground(aoColor);
            jogai2Label.setOpaque(false);
            jogai2Label.repaint();
        }

        if (event == 38) {
            jogai2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai2Label.setForeground(sanctionColor);
            jogai2Label.setBackground(background);
            jogai2Label.setOpaque(false);
            jogai2Label.repaint();
        }

        // J 3
        if (event == 31) {
            jogai3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai3Label.setForeground(activeColor);
            jogai3Label.setBackground(aoColor);
            jogai3Label.setOpaque(false);
            jogai3Label.repaint();
        }

        if (event == 39) {
            jogai3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai3Label.setForeground(sanctionColor);
            jogai3Label.setBackground(background);
            jogai3Label.setOpaque(false);
            jogai3Label.repaint();
        }

        // J 4
        if (event == 32) {
            jogai4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai4Label.setForeground(activeColor);
            jogai4Label.setBackground(aoColor);
            jogai4Label.setOpaque(false);
            jogai4Label.repaint();
        }

        if (event == 40) {
            jogai4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            jogai4Label.setForeground(sanctionColor);
            jogai4Label.setBackground(background);
            jogai4Label.setOpaque(false);
            jogai4Label.repaint();
        }

        // M 1
        if (event == 122) {
            // Mubobi slots use 122 to 125 to set and 126 to 129 to clear, four apart. They act
            // even when the mubobi row was never added to the panel.
            mubobi1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi1Label.setForeground(activeColor);
            mubobi1Label.setBackground(aoColor);
            mubobi1Label.setOpaque(false);
            mubobi1Label.repaint();
        }

        if (event == 126) {
            mubobi1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi1Label.setForeground(sanctionColor);
            mubobi1Label.setBackground(background);
            mubobi1Label.setOpaque(false);
            mubobi1Label.repaint();
        }

        // M 2
        if (event == 123) {
            mubobi2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi2Label.setForeground(activeColor);
            mubobi2Label.setBackground(aoColor);
            mubobi2Label.setOpaque(false);
            mubobi2Label.repaint();
        }

        if (event == 127) {
            mubobi2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi2Label.setForeground(sanctionColor);
            mubobi2Label.setBackground(background);
            mubobi2Label.setOpaque(false);
            mubobi2Label.repaint();
        }

        // M 3
        if (event == 124) {
            mubobi3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi3Label.setForeground(activeColor);
            mubobi3Label.setBackground(aoColor);
            mubobi3Label.setOpaque(false);
            mubobi3Label.repaint();
        }

        if (event == 128) {
            mubobi3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi3Label.setForeground(sanctionColor);
            mubobi3Label.setBackground(background);
            mubobi3Label.setOpaque(false);
            mubobi3Label.repaint();
        }

        // M 4
        if (event == 125) {
            mubobi4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi4Label.setForeground(activeColor);
            mubobi4Label.setBackground(aoColor);
            mubobi4Label.setOpaque(false);
            mubobi4Label.repaint();
        }

        if (event == 129) {
            mubobi4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
            mubobi4Label.setForeground(sanctionColor);
            mubobi4Label.setBackground(background);
            mubobi4Label.setOpaque(false);
            mubobi4Label.repaint();
        }

        // Events 44 and 149 both run reset, which clears every slot but keeps the current texts.
        if (event == 44)
            this.reset();

        if (event == 149)
            this.reset();

        // Number Labels
        if (event == 155) {
            // The text events 155, 157, 161, 169 and 188 only rewrite texts. Active or inactive
            // colours stay as they are, so a slot keeps its marking across a change of text set.
            this.setNumberedTexts1to3();
        }
        // Number Labels
        if (event == 157) {
            this.setNumberedTexts1to4();
        }
        // Compact Abbreviations
        if (event == 161) {
            this.setCompactAbbreviations();
        }
        // Change Set of Abbreviations (2)
        if (event == 169) {
            this.setPenaltyAndJogaiTexts();
        }
        // Change Set of Abbreviations (3)
        if (event == 188) {
            this.setFullAbbreviations();
        }
        // Default Texts
        if (event == 156
                || event == 158
                || event == 162
                || event == 170
                || event == 189) {
            // Five different events all fall back to the texts the labels had at construction.
            this.setDefaultTexts();
        }
        // Update visibility
        if (event == 168) {
            // Rereads the hide option, so the option can change while the program runs.
            this.updateVisibility();
        }

    }

    /**
     * Select the big font depending on whether mubobi is shown
     * 
     * @return font
     */
    private Font selectFont(int mode) {
        // Uses the HANSOKU big font array when the mubobi row is shown and the plain big array
        // otherwise. mode is the index into either array.
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG_HANSOKU[mode];
        }
        return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode];
    }

    /**
     * Change label text back to default texts
     */
    private void setDefaultTexts() {
        // Restores the construction texts. It resets the penalty and mubobi headers, which are the
        // headers other text sets change, and leaves the jogai header, which only ever holds its
        // resource text.
        penaltyLabel.setText(" " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
        penaltyLabel.repaint();
        mubobiLabel.setText(" " + AnzeigeResource.getResourceString("general.mubobi.short") + ":  ");
        this.penalty1Label.setText(MainConstants.get1SanctionTextShort());
        this.penalty2Label.setText(MainConstants.get2SanctionTextShort());
        this.penalty3Label.setText(MainConstants.get3SanctionTextShort());
        this.penalty4Label.setText(MainConstants.get4SanctionTextShort());

        this.jogai1Label.setText(MainConstants.get1SanctionTextShort());
        this.jogai2Label.setText(MainConstants.get2SanctionTextShort());
        this.jogai3Label.setText(MainConstants.get3SanctionTextShort());
        this.jogai4Label.setText(MainConstants.get4SanctionTextShort());

        this.mubobi1Label.setText(MainConstants.get1SanctionTextShort());
        this.mubobi2Label.setText(MainConstants.get2SanctionTextShort());
        this.mubobi3Label.setText(MainConstants.get3SanctionTextShort());
        this.mubobi4Label.setText(MainConstants.get4SanctionTextShort());

        // repaintAllLabels covers slot labels only, which is why the penalty header is repainted
        // separately above.
        this.repaintAllLabels();
    }

    /**
     * Change label text to numbers 1-3
     */
    private void setNumberedTexts1to3() {
        // Penalty slots keep their short sanction texts, while jogai and mubobi slots show 1, 2, 3
        // and the fourth slot is blanked. The penalty header is restored but the mubobi header is
        // not, so after event 169 it keeps " K:  " until a default-text event.
        penaltyLabel.setText(" " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
        penaltyLabel.repaint();
        this.penalty1Label.setText(MainConstants.get1SanctionTextShort());
        this.penalty2Label.setText(MainConstants.get2SanctionTextShort());
        this.penalty3Label.setText(MainConstants.get3SanctionTextShort());
        this.penalty4Label.setText(MainConstants.get4SanctionTextShort());

        this.jogai1Label.setText("1");
        this.jogai2Label.setText("2");
        this.jogai3Label.setText("3");
        this.jogai4Label.setText("");

        this.mubobi1Label.setText("1");
        this.mubobi2Label.setText("2");
        this.mubobi3Label.setText("3");
        this.mubobi4Label.setText("");

        this.repaintAllLabels();
    }

    /**
     * Change label text to numbers 1-4
     */
    private void setNumberedTexts1to4() {
        // Same as the 1-to-3 set, except that the fourth jogai and mubobi slots show 4 instead of
        // being blanked.
        penaltyLabel.setText(" " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
        penaltyLabel.repaint();
        this.penalty1Label.setText(MainConstants.get1SanctionTextShort());
        this.penalty2Label.setText(MainConstants.get2SanctionTextShort());
        this.penalty3Label.setText(MainConstants.get3SanctionTextShort());
        this.penalty4Label.setText(MainConstants.get4SanctionTextShort());

        this.jogai1Label.setText("1");
        this.jogai2Label.setText("2");
        this.jogai3Label.setText("3");
        this.jogai4Label.setText("4");

        this.mubobi1Label.setText("1");
        this.mubobi2Label.setText("2");
        this.mubobi3Label.setText("3");
        this.mubobi4Label.setText("4");

        this.repaintAllLabels();
    }

    /**
     * Change label text to compact abbreviations
     */
    private void setCompactAbbreviations() {
        // Sets fixed literal texts that are not looked up in the resource bundle, so they do not
        // change with the language. penalty4 and mubobi4 are blanked, so only the jogai group uses
        // all four slots.
        penaltyLabel.setText(" A:  ");
        penaltyLabel.repaint();
        this.penalty1Label.setText("A");
        this.penalty2Label.setText("ACH");
        this.penalty3Label.setText("AH");
        this.penalty4Label.setText("");

        this.jogai1Label.setText("J1");
        this.jogai2Label.setText("J2");
        this.jogai3Label.setText("JCH");
        this.jogai4Label.setText("JH");

        this.mubobi1Label.setText("M");
        this.mubobi2Label.setText("MCH");
        this.mubobi3Label.setText("MH");
        this.mubobi4Label.setText("");

        this.repaintAllLabels();
    }

    /**
     * Change label text to abbreviation set 2
     */
    private void setPenaltyAndJogaiTexts() {
        // The only text set that changes all three headers. Penalty and mubobi slots get identical
        // texts, and the fourth slot of each group is blanked.
        penaltyLabel.setText(" P:  ");
        penaltyLabel.repaint();
        jogaiLabel.setText(" " + AnzeigeResource.getResourceString("general.jogai.short") + ":  ");
        jogaiLabel.repaint();
        mubobiLabel.setText(" K:  ");
        mubobiLabel.repaint();
        this.penalty1Label.setText(MainConstants.get1SanctionTextShort());
        this.penalty2Label.setText("K2+C");
        this.penalty3Label.setText("C2+H");
        this.penalty4Label.setText("");

        this.jogai1Label.setText("J1");
        this.jogai2Label.setText("J2");
        this.jogai3Label.setText(MainConstants.get3SanctionTextShort());
        this.jogai4Label.setText("");

        this.mubobi1Label.setText(MainConstants.get1SanctionTextShort());
        this.mubobi2Label.setText("K2+C");
        this.mubobi3Label.setText("C2+H");
        this.mubobi4Label.setText("");

        this.repaintAllLabels();
    }

    /**
     * Change label text to full abbreviations
     */
    private void setFullAbbreviations() {
        // Fills all four penalty slots but only three jogai and three mubobi slots, leaving the
        // fourth slot of those groups blank.
        penaltyLabel.setText(" A:  ");
        penaltyLabel.repaint();
        this.penalty1Label.setText("A");
        this.penalty2Label.setText("AC");
        this.penalty3Label.setText("AH");
        this.penalty4Label.setText("AS");

        this.jogai1Label.setText("J");
        this.jogai2Label.setText("JC");
        this.jogai3Label.setText("JH");
        this.jogai4Label.setText("");

        this.mubobi1Label.setText("M");
        this.mubobi2Label.setText("MC");
        this.mubobi3Label.setText("MH");
        this.mubobi4Label.setText("");

        this.repaintAllLabels();
    }

    /**
     * Repaint all penalty labels
     */
    private void repaintAllLabels() {
        // Repaints the twelve slot labels; the header labels are not included here.
        penalty1Label.repaint();
        penalty2Label.repaint();
        penalty3Label.repaint();
        penalty4Label.repaint();

        jogai1Label.repaint();
        jogai2Label.repaint();
        jogai3Label.repaint();
        jogai4Label.repaint();

        mubobi1Label.repaint();
        mubobi2Label.repaint();
        mubobi3Label.repaint();
        mubobi4Label.repaint();
    }

    /***
     * Update visibility of this component w.r.t. the
     * "hide penalties only" option (not in mode 0)
     */
    private void updateVisibility() {
        // In mode 0 this method returns at once, so the hide option has no effect in that mode. In
        // any other mode the whole panel is hidden exactly when the hide-penalties-only property
        // is true, and shown otherwise.
        if (mode == 0)
            return;
        else {
            if (AnzeigePropertiesHelper.getPpishidepenatliesonly().equals("true")) {
                this.setVisible(false);
            } else {
                this.setVisible(true);
            }
        }
    }

    /**
     * Derives a score from slot state alone: each slot whose background equals aoColor adds its
     * weight. penalty1, jogai1, jogai2, mubobi1 and mubobi2 weigh 2 and penalty2 weighs 4; slots 3
     * and 4 of each group and all headers add nothing. Example: after events 25 and 29, penalty1
     * and jogai1 are active, giving 2 + 2 = 4, and a further event 26 raises it to 8.
     */
    public int getPointsITKF() {
        int points = 0;
        // punkte aktiver gruppe berechnen
        if (penalty1Label.getBackground().equals(aoColor))
            points += 2;
        // penalty2 is the only slot weighing 4, so the highest possible total is 2 + 4 + 2 + 2 + 2
        // + 2 = 14.
        if (penalty2Label.getBackground().equals(aoColor))
            points += 4;
        if (jogai1Label.getBackground().equals(aoColor))
            points += 2;
        if (jogai2Label.getBackground().equals(aoColor))
            points += 2;
        if (mubobi1Label.getBackground().equals(aoColor))
            points += 2;
        if (mubobi2Label.getBackground().equals(aoColor))
            points += 2;

        return points;
    }

}
