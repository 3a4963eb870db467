/*
 * Builds the operator window of a two-sided scoreboard and turns each click, key press or menu
 * command into a numbered event sent through AnzeigeControllerIS.notifyListeners. The frame
 * registers itself with that controller, so update() receives event numbers from its own controls
 * and from other senders and mirrors them back into the widgets: ticking sanction boxes, swapping
 * the start and stop button, or mirroring every row when the sides change. Two AnzeigeIS displays
 * share the controller, a large one in its own window and a small one drawn inside panelpointview,
 * and most actions address both. Settings are read and saved through AnzeigePropertiesHelper, and
 * many layout choices are fixed when the frame is built. Which side aka sits on is never stored in
 * a field; it is read back from the foreground colour of the second component in pakap.
 */
package org.belrerio.setppis.anzeigeIS;

import com.formdev.flatlaf.intellijthemes.FlatCobalt2IJTheme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppis.anzeigeIS.components.LogComponent;
import org.belrerio.setppis.anzeigeIS.components.RotationTimer;
import org.belrerio.setppis.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppis.anzeigeIS.components.UndoComponent;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.interfaces.IDrawRecord;
import org.belrerio.setppis.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppis.anzeigeIS.menu.MainMenuAnzeige;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.settings.SettingsLogo;
import org.belrerio.setppis.anzeigeIS.utils.FehlerFenster;
import org.belrerio.setppis.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppis.anzeigeIS.utils.ImageUtils;
import org.belrerio.setppis.anzeigeIS.utils.LicenceCheckThread;
import org.belrerio.setppis.anzeigeIS.utils.License;
import org.belrerio.setppis.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppis.anzeigeIS.utils.OptionWindow;
import org.belrerio.setppis.anzeigeIS.utils.WinnerPointQuestionDialog;
import org.belrerio.setppis.anzeigeIS.version.SETLicenseInformationScreen;
import org.belrerio.setppis.anzeigeIS.version.Version;
import org.belrerio.setppis.anzeigeIS.version.VersionCheckerTask;
import org.belrerio.setppis.swing.components.ResizeButtonFont;
import org.belrerio.setppis.swing.components.ResizeCheckBoxFont;
import org.belrerio.setppis.swing.components.ResizeLabelFont;

/**
 * The frame has three entry points. It is its own ActionListener for nearly every button and for
 * menu commands matched by text. It is its own ItemListener for JRadioButtonMenuItem sources, the
 * text-option combo and the nation combos. It is its own IAnzeigeEventListener, receiving
 * controller events in update().
 */
public class AnzeigeControlPanelIS extends JFrame implements ActionListener, ItemListener,IAnzeigeEventListener {
    
    /**
     * Display mode of the large display. It also fixes the cresol selection, at index mode - 1.
     * The constructor overwrites the default 3, and a resolution or colour-mode change reads the
     * value back from cresol plus one.
     */
    private int mode = 3;
    /**
     * Large display in its own window. Black mode, white mode and the resolution button dispose it
     * and build a replacement, so a reference kept from getAnzeigeMain() can end up pointing to a
     * disposed window.
     */
    private AnzeigeIS anzeige;
    /**
     * Small display built with mode 0 and drawn into panelpointview. Its clock is the one checked
     * for running state. Only the black and white mode paths replace it.
     */
    private AnzeigeIS anzeigesmall;
    /**
     * Controller that every event goes through. This frame sits on its listener list 0, so events
     * sent from here also come back into update().
     */
    private AnzeigeControllerIS acontrol;
    /**
     * Key code of the latest KEY_PRESSED seen by the global key dispatcher, or -1 before any key
     * has been pressed.
     */
    private int lastkepressed=-1;
    /**
     * Serial ID
     */
    private static final long serialVersionUID = -3891765760067508884L;

    // BUTTONS
    private JButton breset = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset2"));
    /**
     * bstart and bstop never appear together, because pclockstartstop holds only one of them.
     * update() puts bstop there on event 0 and bstart back on events 1, 2, 44 and 149.
     */
    private JButton bstop = new ResizeButtonFont(AnzeigeResource.getResourceString("general.stop")+"[F2]");
    private JButton bstart = new ResizeButtonFont(AnzeigeResource.getResourceString("general.start")+"[F1]");
    /**
     * Renamed to "echo" in kendo mode. Its click stops the clock, may clear both scores depending
     * on a property, and then sends 111 and 112.
     */
    private JButton benchosen = new ResizeButtonFont("enchosen");
    /**
     * btimeadd and btimeremove send 191 and 192, but only while the small display's clock is not
     * running. The F3 and F4 keys click them as well.
     */
    private JButton btimeadd = new ResizeButtonFont("+");
    private JButton btimeremove = new ResizeButtonFont("-");
    private JButton bakareset = new JButton(AnzeigeResource.getResourceString("general.reset"));
    private JButton bakaremove = new ResizeButtonFont("-"+MainConstants.TEXT_POIN_LEVEL_1_IPPON);
    private JButton bakaadd = new ResizeButtonFont("-"+MainConstants.TEXT_POIN_LEVEL_2_NIHON);
    private JButton bakaippon = new ResizeButtonFont(MainConstants.TEXT_POIN_LEVEL_1_IPPON);
    private JButton bakanihon = new ResizeButtonFont(MainConstants.TEXT_POIN_LEVEL_2_NIHON);
    private JButton baoippon = new ResizeButtonFont(MainConstants.TEXT_POIN_LEVEL_1_IPPON);
    private JButton baonihon = new ResizeButtonFont(MainConstants.TEXT_POIN_LEVEL_2_NIHON);
    /**
     * changeside sends 97, changesidemp sends 98 and changesidecp sends 148. update() decides from
     * these numbers whether this panel mirrors its rows.
     */
    private JButton changeside = new JButton(AnzeigeResource.getResourceString("general.all"));
    private JButton changesidemp = new JButton("Main Panel");
    private JButton changesidecp = new JButton("Control Panel");
    private JButton baoreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
    private JButton baoremove = new ResizeButtonFont("-"+MainConstants.TEXT_POIN_LEVEL_1_IPPON);
    private JButton baoadd = new ResizeButtonFont("-"+MainConstants.TEXT_POIN_LEVEL_2_NIHON);
    private JButton bresetall = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset")+" "+AnzeigeResource.getResourceString("general.all"));
    

    // CHECK BOXES
    private JCheckBox cb_c1_c = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(),false);
    /**
     * Sanction boxes follow the naming cb_c<row>_<level>, with an _ao suffix for the ao side. Row
     * 1 sits beside lc1, row 2 beside lc2 and row 3 beside lc3. The c, k, hc and h levels start
     * with the first to fourth short sanction texts.
     */
    private JCheckBox cb_c1_k = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(),false);
    private JCheckBox cb_c1_hc = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(),false);
    private JCheckBox cb_c1_h = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(),false);

    private JCheckBox cb_c2_c = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(),false);
    private JCheckBox cb_c2_k = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(),false);
    private JCheckBox cb_c2_hc = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(),false);
    private JCheckBox cb_c2_h = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(),false);

    private JCheckBox cb_c3_c = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(),false);
    private JCheckBox cb_c3_k = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(),false);
    private JCheckBox cb_c3_hc = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(),false);
    private JCheckBox cb_c3_h = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(),false);


    /**
     * The ao set mirrors the aka set box for box. actionPerformed sends a distinct event number
     * for each box, and update() ticks or clears the same box when that number arrives.
     */
    private JCheckBox cb_c1_c_ao = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(),false);
    private JCheckBox cb_c1_k_ao = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(),false);
    private JCheckBox cb_c1_hc_ao = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(),false);
    private JCheckBox cb_c1_h_ao = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(),false);

    private JCheckBox cb_c2_c_ao = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(),false);
    private JCheckBox cb_c2_k_ao = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(),false);
    private JCheckBox cb_c2_hc_ao = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(),false);
    private JCheckBox cb_c2_h_ao = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(),false);

    private JCheckBox cb_c3_c_ao = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(),false);
    private JCheckBox cb_c3_k_ao = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(),false);
    private JCheckBox cb_c3_hc_ao = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(),false);
    private JCheckBox cb_c3_h_ao = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(),false);

    /**
     * Match length in seconds as typed. Reset, reset-all, new round and the display rebuilds all
     * parse it, falling back to 120 when the text is not a number.
     */
    private JTextField tfsec = new JTextField(3);
    /**
     * tfsectimer and tfsectimerwarn hold the seconds and the warning value for the free timer
     * started by btimer. initComponents fills them with 120 and 0.
     */
    private JTextField tfsectimer = new JTextField(3);
    private JTextField tfsectimerwarn = new JTextField(3);
    // VARIABLES
    private int seconds = MatchtimeHelper.getMatchtime();

    // LABELS
    private JLabel lakapoints = new JLabel(AnzeigeResource.getResourceString("general.aka")+" "+AnzeigeResource.getResourceString("general.points")+":");
    private JLabel laopoints = new JLabel(AnzeigeResource.getResourceString("general.ao")+" "+AnzeigeResource.getResourceString("general.points")+":");

    /**
     * Row labels. Only the default and itkf sanction modes relabel all three; the SKIF, UWK and
     * WKC modes change lc1 alone.
     */
    private JLabel lc1 = new ResizeLabelFont(AnzeigeResource.getResourceString("general.penalty"));
    private JLabel lc2 = new ResizeLabelFont(AnzeigeResource.getResourceString("general.jogai"));
    private JLabel lc3 = new ResizeLabelFont(AnzeigeResource.getResourceString("general.mubobi"));

    // PANELS
    private JPanel panel = new JPanel();
    private JPanel panelsettings = new JPanel();
    /**
     * Host of the small display. The winner buttons also save a picture of it, named after the
     * match id.
     */
    private JPanel panelpointview = new JPanel();

    /**
     * Holds the control panel and the small view in one row. While the options are shown, it also
     * holds the name settings and the settings/log column in a second row.
     */
    private JPanel panelmain = new JPanel();
    
    // TEXTAREAS

    private JTextArea taaka = new JTextArea();
    /**
     * taaka and taao hold the two names typed by the operator. Event 90 copies them, trimmed, to
     * both displays, and event 92 empties them.
     */
    private JTextArea taao = new JTextArea();


    private JButton bnames = new JButton(AnzeigeResource.getResourceString("general.set"));
    private JButton bnamesclear = new JButton(AnzeigeResource.getResourceString("general.clear"));
    private JButton bundo = new ResizeButtonFont(AnzeigeResource.getResourceString("undo.button"));
    
    /**
     * Log view, placed under a titled border in the lower part of the settings column.
     */
    private LogComponent logcomp;
    private UndoComponent undocomp;

    private JLabel lresol = new JLabel(AnzeigeResource.getResourceString("general.resolution")+":");
    /**
     * Lists MainConstants.DISPLAY_LABELS. Entry i stands for display mode i + 1, which is the
     * value given to mode when a resolution or colour change is applied.
     */
    private JComboBox cresol = new JComboBox();
    private JButton bresol = new JButton(AnzeigeResource.getResourceString("general.resolution.set"));

    // PLAYERSEXITS
    private JPanel paka = new JPanel();
    // POINTS CHECKBOXES
    private JPanel pakas = new JPanel();

    

    /**
     * Rows of the control panel: pakas holds the row-1 sanction boxes, paos row 2 and pmubobi row
     * 3. Each row has nine cells, with the label in the middle and one side's four boxes on each
     * half.
     */
    private JPanel paos = new JPanel();
    private JPanel pmubobi = new JPanel();
    // POINTS BUTTONS
    private JPanel pakaaop = new JPanel();
    private JPanel paop = new JPanel();
    /**
     * pakap holds the score buttons shown on the left and paop those on the right. Several places
     * decide whether the layout is mirrored from the foreground of pakap's second component, so
     * every layout has to put at least two components here.
     */
    private JPanel pakap = new JPanel();

    /**
     * Name font sizes from 10 to 140 in steps of 2. Event 90 reads the chosen size into
     * fontsizeakt.
     */
    private JComboBox fontsize = new JComboBox();
    /**
     * Current name font size. It comes from the saved property, with 50 or 20 as the fallback
     * depending on the fixed-text setting.
     */
    private int fontsizeakt = 30;
    
    /**
     * True when the panel runs inside another window. Closing then disposes the windows instead of
     * exiting, the look and feel is left alone, and the winner row is added to the panel.
     */
    private boolean embedded=false;

    /**
     * tensec opens a 10-second timer window with a warning value of 3. btimer opens one with the
     * seconds and warning typed in the settings.
     */
    private JButton tensec = new ResizeButtonFont("10 sec");
    private JButton btimer = new JButton(AnzeigeResource.getResourceString("general.start"));

    /**
     * Nation combos for both sides. Index 0 is empty, and index i shows NATIONS[i-1]; its short
     * code NATIONSKURZ[i-1] sets the flag.
     */
    private JComboBox cbnation = new JComboBox();
    private JComboBox cbnation2 = new JComboBox();
    /**
     * Never placed on screen. It lists the short codes in the same order as cbnation, so a short
     * code can be turned into a cbnation index.
     */
    private JComboBox cbnationhelper = new JComboBox();
    
    /**
     * Selecting index 0 saves the fixed-text property as "false"; any other index saves it as
     * "true".
     */
    private JComboBox cbtextoption = new JComboBox();
    
    private JTextField tfcategory = new JTextField(25);
    
    /**
     * Record-sheet target of the winner buttons. It stays null until updateWriteModePosition
     * supplies one.
     */
    private IDrawRecord mitschrift;
    
    /**
     * Winner buttons, placed only when embedded. They are enabled only while mitschrift is set and
     * all six position values are non-zero.
     */
    private JButton jbwinner1;
    private JButton jbwinner2;

    /**
     * Positions handed to mitschrift when a winner is written. All six are set together through
     * updateWriteModePosition, and a zero in any of them keeps the winner buttons disabled.
     */
    private int akax=0;
    private int akay=0;
    private int aox=0;
    private int aoy=0;
    private int xrel=0;
    private int yrel=0;
    
    /**
     * Row holding the winner buttons and the win-type combo. It joins the panel only when
     * embedded.
     */
    private JPanel pbuttons = new JPanel();
    
    /**
     * Shows or hides the settings area. Its icon shows "expand" while the settings are hidden and
     * "contract" while they are shown.
     */
    private JButton expendHide = new ResizeButtonFont("");
    
    /**
     * Name and nation settings. Its visibility is the shown/hidden state that expendHide and the
     * space-key handling read.
     */
    private JPanel psettings11 = new JPanel();
    
    private JScrollPane scpsettings1;
    private JScrollPane scpanzeigesmall;
    
    /**
     * Sends event 42 when clicked.
     */
    private JButton bsoundtest = new ResizeButtonFont("");
    private JLabel lclockrunning = new JLabel("");
    
    /**
     * Groups the two labeling radio buttons, so selecting one clears the other.
     */
    private ButtonGroup bgroup = new ButtonGroup();
    private JRadioButton rbao = new JRadioButton();
    private JRadioButton rbshiro = new JRadioButton();
    
    /**
     * Height added back when the window shrinks to hide the settings, and taken off again before
     * doubling when it expands.
     */
    private static int HIDE_ADD_DIFF = 50;
    
    private JButton bautoadjustgd = new JButton();
    
    /**
     * Mirrors the country-code-without-flag property. Each click saves the new state at once.
     */
    private JCheckBox cbcountrycode = new JCheckBox(AnzeigeResource.getResourceString("pp.countrycode"));
    
    /**
     * Round buttons: record a round for aka, for ao or as a tie, start a new round, or remove the
     * last recorded round.
     */
    private JButton jbrwinner1;
    private JButton jbrwinner2;
    private JButton jbrwinnertie;    
    private JButton jbrnew;
    private JButton jbremove;
    
    private JLabel lround = new ResizeLabelFont(AnzeigeResource.getResourceString("general.round.winner")+":");
    
    /**
     * Round row. It is hidden whenever the hide-rounds property is anything but "false".
     */
    private JPanel pbuttonsrw = new JPanel();
    
    private JLabel lnorounds = new ResizeLabelFont(AnzeigeResource.getResourceString("general.rounds"));
    /**
     * Number of rounds, from 1 to 20. A change saves the property and sends 154.
     */
    private JComboBox<Integer> cbnorounds = new JComboBox<Integer>();
    
    /**
     * First control row: the start/stop slot, the running icon, the seconds label, the time-adjust
     * buttons, the seconds field, reset, and the extra timers.
     */
    private JPanel pclock;
    /**
     * Holds exactly one button, bstart or bstop. The space key reads component 0 to decide which
     * one to click.
     */
    private JPanel pclockstartstop;
    
    private JLabel lseconds;
    
    /**
     * Rotation timer buttons. They are enabled only while the system property is "4".
     */
    private JButton brotationaka;
    private JButton brotationao;
    
    
    /**
     * Last rotation timer started for each side, kept so that a new click or event 44 can stop it.
     */
    private RotationTimer akaRotationThread;
    private RotationTimer aoRotationThread;
    
    /**
     * Score buttons for system "5": b10 to b1 send 171 to 174, and the _ao set sends 175 to 178.
     */
    private JButton b10 = new ResizeButtonFont("10");
    private JButton b4 = new ResizeButtonFont("4");
    private JButton b2 = new ResizeButtonFont("2");
    private JButton b1 = new ResizeButtonFont("1");
    
    private JButton b10ao = new ResizeButtonFont("10");
    private JButton b4ao = new ResizeButtonFont("4");
    private JButton b2ao = new ResizeButtonFont("2");
    private JButton b1ao = new ResizeButtonFont("1");
    
    /**
     * Minus buttons for the same system: the aka set sends 179 to 182 and the ao set 183 to 186.
     */
    private JButton mb10 = new ResizeButtonFont("-10");
    private JButton mb4 = new ResizeButtonFont("-4");
    private JButton mb2 = new ResizeButtonFont("-2");
    private JButton mb1 = new ResizeButtonFont("-1");
    
    private JButton mb10ao = new ResizeButtonFont("-10");
    private JButton mb4ao = new ResizeButtonFont("-4");
    private JButton mb2ao = new ResizeButtonFont("-2");
    private JButton mb1ao = new ResizeButtonFont("-1");
    
    /**
     * Open a 10-second timer window coloured for aka or ao, with a warning value of 100.
     */
    private JButton bat = new ResizeButtonFont("AT");
    private JButton batao = new ResizeButtonFont("AT");
    
    /**
     * Menu bar, built with this frame and the controller and returned by getMainmenu().
     */
    private MainMenuAnzeige mainmenu;
    
    /**
     * Self reference used by the anonymous key dispatcher, where a plain this would mean the
     * dispatcher itself.
     */
    private AnzeigeControlPanelIS acontrolpanel;
    
    /**
     * Kendo score buttons, wired only when the kendo property is "true". The aka M, K, D, T and H
     * buttons send 197 to 201, and their minus forms send 202 to 206.
     */
    private JButton kendo_m = new ResizeButtonFont("M");
    private JButton kendo_k = new ResizeButtonFont("K");
    private JButton kendo_d = new ResizeButtonFont("D");
    private JButton kendo_t = new ResizeButtonFont("T");
    private JButton kendo_h = new ResizeButtonFont("H");
    
    private JButton kendo_m_m = new ResizeButtonFont("-M");
    private JButton kendo_k_m = new ResizeButtonFont("-K");
    private JButton kendo_d_m = new ResizeButtonFont("-D");
    private JButton kendo_t_m = new ResizeButtonFont("-T");
    private JButton kendo_h_m = new ResizeButtonFont("-H");

    /**
     * The ao kendo set sends 207 to 211, and its minus forms send 212 to 216.
     */
    private JButton kendo_m_ao = new ResizeButtonFont("M");
    private JButton kendo_k_ao = new ResizeButtonFont("K");
    private JButton kendo_d_ao = new ResizeButtonFont("D");
    private JButton kendo_t_ao = new ResizeButtonFont("T");
    private JButton kendo_h_ao = new ResizeButtonFont("H");
    
    private JButton kendo_m_m_ao = new ResizeButtonFont("-M");
    private JButton kendo_k_m_ao = new ResizeButtonFont("-K");
    private JButton kendo_d_m_ao = new ResizeButtonFont("-D");
    private JButton kendo_t_m_ao = new ResizeButtonFont("-T");
    private JButton kendo_h_m_ao = new ResizeButtonFont("-H");
    
    /**
     * Win types. Index 0 is always an empty entry, so combo index i stands for the master's win
     * type at position i - 1.
     */
    private JComboBox<String> cbwintypes = new JComboBox<String>();
    
    /** Creates new form AnzeigeControlPanelIS */
    public AnzeigeControlPanelIS(boolean embedded,int mode) {
        // Order matters here. The controller, listener registration, menu and components come
        // first; the two displays are built after initComponents; and the panel is published to
        // AnzeigeMaster only at the end, once visible.
        this.acontrolpanel=this;
        Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
	// Centres a 1000 by 740 frame. On a 1920 by 1080 screen it starts at 460, 170, before
	// setExtendedState maximises it.
	setBounds((screenSize.width-1000)/2, (screenSize.height-740)/2, 1000, 740);
        
    	Image img = getToolkit().getImage("images/setlogo.png");
        // MediaTracker blocks until the icon is loaded, so setIconImage gets a complete image. An
        // interrupt only ends the wait early.
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(img, 0);
        try {
            mt.waitForAll();
        } catch (InterruptedException ex) {}
        setIconImage(img);
        
        setWindowTitle();
        
        this.embedded = embedded;
        // A mode of -1 asks GrafikDeviceUtils for the mode of an external device; any other value
        // is used as given.
        if (mode != -1) {
            this.mode = mode;
        } else {
            this.mode = GrafikDeviceUtils.getModeForExternalDevice();
        }
        
        // The controller has to exist before the undo and log components and before registerPanel,
        // all of which use it.
        acontrol = new AnzeigeControllerIS();
        undocomp = new UndoComponent(acontrol,0);
        logcomp = new LogComponent(acontrol,0);

        registerPanel();
        
        mainmenu = new MainMenuAnzeige(this,embedded,this,acontrol);
        setJMenuBar(mainmenu);
        
        // Builds every panel. initComponents uses mode to select the cresol entry, so mode has to
        // be settled before this call.
        initComponents();

        setButtonKeys();

        add(panelmain, BorderLayout.CENTER);


        // A standalone run ends the process when this window closes. An embedded run only closes
        // the two windows.
        if (!embedded) {
            
            LicenseHelper.downloadBlacklist();
            
            addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
        } else {
            addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
                    closeAnzeigePanelMain();
                }
            });
        }

        // Uses this.mode rather than the parameter, because the parameter may be -1.
        anzeige = new AnzeigeIS(acontrol,this.mode,"SET Point Panel IS - Main Panel",false);
        // The small display gets mode 0 and is drawn into panelpointview instead of its own
        // window.
        anzeigesmall = new AnzeigeIS(acontrol,0,"SET Point Panel IS - Control Panel",true,panelpointview);

        
        // Publishes both displays, so AnzeigeMaster can reach them.
        AnzeigeMaster.getInstance().setAnzeige(anzeigesmall);
        AnzeigeMaster.getInstance().setAnzeigebig(anzeige);
        
        // Runs after both displays exist, so the theme update covers this frame's finished
        // component tree.
        initLookAndFeel();

        // If the options start hidden, the window shrinks the same way the expendHide click does.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            hideControlPanel();
        }
        
        // The dispatcher sees key events for every window of the application, before the focused
        // component does.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
		@Override
		public boolean dispatchKeyEvent(KeyEvent e) {
			
                        
			// Space starts or stops the clock only while this frame is active and the settings
			// panel is hidden, so spaces typed into the name fields are not taken. Returning true
			// consumes the key.
			if (e.getID() == KeyEvent.KEY_PRESSED) {
                            lastkepressed=e.getKeyCode();
				if (acontrolpanel.isVisible() && acontrolpanel.isShowing() && acontrolpanel.getState() != ICONIFIED
						&& acontrolpanel.isActive()) {
					if (!psettings11.isVisible()) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							// Clicks whichever of bstart and bstop is currently shown.
							if (pclockstartstop.getComponent(0)==bstart) {
								bstart.doClick();
							} else if (pclockstartstop.getComponent(0)==bstop) {
								bstop.doClick();
							}
							return true;
						}
					}
				}
			}
			// F1 to F4 act on key release and from any window of the application. Returning false
			// still delivers the key to its normal target.
			if (e.getID() == KeyEvent.KEY_RELEASED) {
                            
                                if (e.getKeyCode() == KeyEvent.VK_F1) {
                                    bstart.doClick();
                                } 
                                if (e.getKeyCode() == KeyEvent.VK_F2) {
                                    bstop.doClick();
                                }
                                if (e.getKeyCode() == KeyEvent.VK_F3) {
                                    btimeadd.doClick();
                                }
                                if (e.getKeyCode() == KeyEvent.VK_F4) {
                                    btimeremove.doClick();
                                }
			}
                        
			return false;
		}
	});
        // Sends the saved sanction-mode events and hides the round row if needed, both before the
        // frame is shown.
        checkSKIFMode();
        checkHideRounds();
        setExtendedState(MAXIMIZED_BOTH);
        setVisible(true);
        
        // License checks run on their own thread, which is handed the controller.
        initLicenseCheckerThread(acontrol);
        //Panel initialized and available now,set reference here !
        AnzeigeMaster.getInstance().setAcp(this);
        
    }
    public void setWindowTitle() {
        setTitle("SET Point Panel IS - Control Panel "+Version.getCopyright()+" License:"+License.getLicense());
    }
    /**
     * Starts LicenceCheckThread on a thread named "LCThread". The thread object is not kept.
     */
    private void initLicenseCheckerThread(AnzeigeControllerIS acontrol) {
        Thread lcthread=new Thread(new LicenceCheckThread(acontrol),"LCThread");
        lcthread.start();
    }
    //Activates the sanction labels of the special modes enabled in the properties
    private void checkSKIFMode() {
        
        // Each enabled property sends its own event, and update() relabels the sanction boxes for
        // each one. With several properties set, the last event sent wins; the order is SKIF, SKIF
        // final, UWK, itkf, WKC.
        if (AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            acontrol.notifyListeners(155, "");  
        }
        if (AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")) {
            acontrol.notifyListeners(157, "");
        }
        if (AnzeigePropertiesHelper.getPpisuwkmode().equals("true")) {
            acontrol.notifyListeners(161, "");
        }
        if (AnzeigePropertiesHelper.getPpisitkfmode().equals("true")) {
            acontrol.notifyListeners(169, "");
        }
        if (AnzeigePropertiesHelper.getPpiswkcmode().equals("true")) {
            acontrol.notifyListeners(188, "");
        }
    }

    /**
     * Trims each value before giving it to both displays and to the edit fields. A null argument
     * fails at trim().
     */
    public void setNames(String aka, String ao,String strcat) {
        anzeige.setNames(aka.trim(), ao.trim(),strcat.trim());
        anzeigesmall.setNames(aka.trim(), ao.trim(),strcat.trim());
        taaka.setText(aka.trim());
        taao.setText(ao.trim());
        tfcategory.setText(strcat.trim());
    }

    /**
     * Gives both displays the same fighter numbers and match id. The match id also names the image
     * saved after a winner is set.
     */
    public void setMatchInformation(int akanr, int aonr, String matchid) {
        anzeigesmall.setAkanr(akanr);
        anzeigesmall.setAonr(aonr);
        anzeigesmall.setMatchid(matchid);
        
        anzeige.setAkanr(akanr);
        anzeige.setAonr(aonr);
        anzeige.setMatchid(matchid);
    }

    /**
     * Window-close path for embedded runs. It sends 1 only if the small display's clock is
     * running, then sends 147 and disposes both windows. Finally, if a mitschrift is set, it calls
     * checkCloseOnWinner on it.
     */
    private void closeAnzeigePanelMain() {
        if (anzeigesmall.getClock().isRunningTrue()) {
            acontrol.notifyListeners(1, "");
        }
        acontrol.notifyListeners(147, "");
        anzeige.setVisible(false);
        anzeige.dispose();
        setVisible(false);
        dispose();
        if (mitschrift != null) {
        	mitschrift.checkCloseOnWinner();
        }
    }

    /**
     * Unlike the window-close path, this sends 1 whether or not the clock is running, and it does
     * not touch mitschrift.
     */
    public void closeAnzeigePanel() {
        acontrol.notifyListeners(1, ""); //stop clock
        acontrol.notifyListeners(147, ""); // close anzeigecontrol
        anzeige.setVisible(false);
        anzeige.dispose();
        setVisible(false);
        dispose();
    }

    /**
     * Shows the large display again if it was hidden.
     */
    public void acitvateAnzeigeMain() {
        if (!anzeige.isVisible()) {
            anzeige.setVisible(true);
        }
    }

    public AnzeigeIS getAnzeigeMain() {
        return anzeige;
    }

    public AnzeigeIS getAnzeigeSmall() {
        return anzeigesmall;
    }

    public AnzeigeControllerIS getAcontrol() {
        return acontrol;
    }
    
    /**
     * Same effect as clicking the settings button that sends 148.
     */
    public void changeControlPanelSide() {
        changesidecp.doClick();
    }

    /**
     * Only replaces the field. This frame is not registered with the new controller, so update()
     * keeps receiving events from the old one.
     */
    public void setAcontrol(AnzeigeControllerIS acontrol) {
        this.acontrol = acontrol;
    }

    /**
     * Applies the FlatLaf Cobalt 2 theme only in standalone runs. Any failure leaves the current
     * look and feel in place.
     */
    public void initLookAndFeel() {
        if (!embedded) {
			try {
				UIManager.setLookAndFeel(new FlatCobalt2IJTheme());
				SwingUtilities.updateComponentTreeUI(this);
			} catch (Exception e) {

			}
		}
    }

    /**
     * Binds key press and release in the window-wide input map to the "pressed" and "released"
     * action names, which Swing's basic button UI uses for a click. The key then works whenever
     * the window has focus.
     */
    public void setKeyStroke(int keyevent, JComponent button) {
        InputMap map = button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke press = KeyStroke.getKeyStroke(keyevent, 0, false);
        KeyStroke release = KeyStroke.getKeyStroke(keyevent, 0, true);

        map.put(press, "pressed");
        map.put(release, "released");
    }
    public void setButtonKeys() {
    }

    /**
     * The panel's rows are the clock, two score-button rows, two sanction rows, the round row and
     * the reset row, which makes seven. The mubobi row adds one when shown, and the winner row
     * adds one when embedded, so an embedded panel with mubobi needs nine.
     */
    public void initComponents() {
        if (embedded) {
            if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
                panel.setLayout(new GridLayout(9,1,0,2));
            } else {
                panel.setLayout(new GridLayout(8,1,0,2));
            }
        } else {
            if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
                panel.setLayout(new GridLayout(8,1,0,2));
            } else {
                panel.setLayout(new GridLayout(7,1,0,2));
            }
        }

        // One row (control panel and small view) when the options are hidden, two rows when they
        // are shown.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            panelmain.setLayout(new GridLayout(1,2));
        } else {
            panelmain.setLayout(new GridLayout(2,2));
        }

        // Every aka widget takes the aka control-panel colour and every ao widget the ao colour.
        // The side checks later compare against exactly these colours.
        lakapoints.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c1_c.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c1_k.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c1_hc.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c1_h.setForeground(MainConstants.getAKAColorControlPanel());

        cb_c2_c.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c2_k.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c2_hc.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c2_h.setForeground(MainConstants.getAKAColorControlPanel());

        cb_c3_c.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c3_k.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c3_hc.setForeground(MainConstants.getAKAColorControlPanel());
        cb_c3_h.setForeground(MainConstants.getAKAColorControlPanel());

        bakareset.setForeground(MainConstants.getAKAColorControlPanel());
        bakaremove.setForeground(MainConstants.getAKAColorControlPanel());
        bakaadd.setForeground(MainConstants.getAKAColorControlPanel());
        bakaippon.setForeground(MainConstants.getAKAColorControlPanel());
        bakanihon.setForeground(MainConstants.getAKAColorControlPanel());
        
        b10.setForeground(MainConstants.getAKAColorControlPanel());
        b4.setForeground(MainConstants.getAKAColorControlPanel());
        b2.setForeground(MainConstants.getAKAColorControlPanel());
        b1.setForeground(MainConstants.getAKAColorControlPanel());
        
        mb10.setForeground(MainConstants.getAKAColorControlPanel());
        mb4.setForeground(MainConstants.getAKAColorControlPanel());
        mb2.setForeground(MainConstants.getAKAColorControlPanel());
        mb1.setForeground(MainConstants.getAKAColorControlPanel());
        
        bat.setForeground(MainConstants.getAKAColorControlPanel());
        
        laopoints.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_c_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_k_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_hc_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_h_ao.setForeground(MainConstants.getAOColorControlPanel());

        cb_c2_c_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_k_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_hc_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_h_ao.setForeground(MainConstants.getAOColorControlPanel());

        cb_c3_c_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c3_k_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c3_hc_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c3_h_ao.setForeground(MainConstants.getAOColorControlPanel());

        baoreset.setForeground(MainConstants.getAOColorControlPanel());
        baoremove.setForeground(MainConstants.getAOColorControlPanel());
        baoadd.setForeground(MainConstants.getAOColorControlPanel());
        baoippon.setForeground(MainConstants.getAOColorControlPanel());
        baonihon.setForeground(MainConstants.getAOColorControlPanel());
        
        b10ao.setForeground(MainConstants.getAOColorControlPanel());
        b4ao.setForeground(MainConstants.getAOColorControlPanel());
        b2ao.setForeground(MainConstants.getAOColorControlPanel());
        b1ao.setForeground(MainConstants.getAOColorControlPanel());
        
        mb10ao.setForeground(MainConstants.getAOColorControlPanel());
        mb4ao.setForeground(MainConstants.getAOColorControlPanel());
        mb2ao.setForeground(MainConstants.getAOColorControlPanel());
        mb1ao.setForeground(MainConstants.getAOColorControlPanel());
        
        batao.setForeground(MainConstants.getAOColorControlPanel());
        

        // Icons load from paths relative to the working directory.
        bstart.setIcon(new javax.swing.ImageIcon("images/play.png"));
        bstop.setIcon(new javax.swing.ImageIcon("images/pause.png"));

        // All these buttons go through actionPerformed, which tells them apart by the event
        // source.
        bstart.addActionListener(this);
        bstop.addActionListener(this);
        breset.addActionListener(this);
        breset.setBackground(Color.RED);
        benchosen.addActionListener(this);
        tensec.addActionListener(this);
        btimer.addActionListener(this);


        pclock = new JPanel();
        pclock.setLayout(new GridLayout());
        pclockstartstop = new JPanel();
        pclockstartstop.setLayout(new GridLayout());
        JPanel pclock3 = new JPanel();
        pclock3.setLayout(new GridLayout());
        // The slot starts with bstart; update() swaps in bstop when the clock runs.
        pclockstartstop.add(bstart);
        
       
        lclockrunning.setHorizontalAlignment(SwingConstants.CENTER);
        
        lseconds = new ResizeLabelFont(AnzeigeResource.getResourceString("fight.time.seconds")+":");
        
        // Shows the match time loaded from MatchtimeHelper.
        tfsec.setText(""+seconds);
        tfsec.setFont(new Font("Dialog", Font.BOLD, 20));
        lseconds.setHorizontalAlignment(SwingConstants.CENTER);
        pclock.add(pclockstartstop);
        pclock.add(lclockrunning);
        pclock.add(lseconds);
        
        JPanel ptimeadjust = new JPanel();
        ptimeadjust.setLayout(new GridLayout(2,1));
        // Time adjustment is ignored while the clock is running. Any exception raised by the clock
        // lookup is dropped.
        btimeadd.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                        	try {
                        		if (!anzeigesmall.getClock().isRunningTrue()) {
                        			acontrol.notifyListeners(191, "");
                        		}
                            } catch (Exception e) {
                                
                            }
                        }
                    });
        btimeremove.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                        	try {
                        		if (!anzeigesmall.getClock().isRunningTrue()) {
                        			acontrol.notifyListeners(192, "");
                        		}
                            } catch (Exception e) {
                                
                            }
                        }
                    });
        ptimeadjust.add(btimeadd);
        ptimeadjust.add(btimeremove);

        pclock.add(ptimeadjust);
        
        pclock.add(tfsec);
        pclock.add(breset);
        
        pclock3.add(benchosen);
        pclock3.add(tensec);
        pclock.add(pclock3);

        // The clock row becomes the first grid row of the panel.
        panel.add(pclock);
        changeside.addActionListener(this);
        changesidemp.addActionListener(this);
        changesidecp.addActionListener(this);
        bakareset.addActionListener(this);
        bakaremove.addActionListener(this);
        bakaadd.addActionListener(this);


        baoreset.addActionListener(this);
        baoremove.addActionListener(this);
        baoadd.addActionListener(this);

        // POINTS BUTTONS
        bakaippon.addActionListener(this);
        bakanihon.addActionListener(this);

        baoippon.addActionListener(this);
        baonihon.addActionListener(this);
        
        b10.addActionListener(this);
        b4.addActionListener(this);
        b2.addActionListener(this);
        b1.addActionListener(this);
        
        mb10.addActionListener(this);
        mb4.addActionListener(this);
        mb2.addActionListener(this);
        mb1.addActionListener(this);
        
        b10ao.addActionListener(this);
        b4ao.addActionListener(this);
        b2ao.addActionListener(this);
        b1ao.addActionListener(this);
        
        mb10ao.addActionListener(this);
        mb4ao.addActionListener(this);
        mb2ao.addActionListener(this);
        mb1ao.addActionListener(this);
        
        bat.addActionListener(this);
        batao.addActionListener(this);
        
        // Each click stops this side's previous rotation timer before starting a new one on its
        // own thread, so only the latest timer started here keeps running. RotationTimer gets 1
        // for aka and 2 for ao.
        brotationaka = new JButton("ROT");
        brotationaka.setForeground(MainConstants.getAKAColorControlPanel());
        brotationaka.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            if (akaRotationThread != null) {
                                akaRotationThread.stopThread();
                            }
                            akaRotationThread=new RotationTimer(acontrol,1);
                            Thread thread1=new Thread(akaRotationThread,"Rotation Timer AKA");
                            thread1.start();
                        }
        });
        brotationao = new JButton("ROT");
        brotationao.setForeground(MainConstants.getAOColorControlPanel());
        brotationao.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            if (aoRotationThread != null) {
                                aoRotationThread.stopThread();
                            }
                            aoRotationThread=new RotationTimer(acontrol,2);
                            Thread thread2=new Thread(aoRotationThread,"Rotation Timer AO");
                            thread2.start();
                        }
        });
        
        
        // Single-row grids, sized by how many buttons checkScoringButtonsMode adds.
        pakaaop.setLayout(new GridLayout());
        pakap.setLayout(new GridLayout());
        paop.setLayout(new GridLayout());
        paka.setLayout(new GridLayout());
        
        
        // Fills the score rows in the unmirrored order before they are added to the panel.
        checkScoringButtonsMode(false);
        
        pakaaop.add(pakap);
        pakaaop.add(paop);
        panel.add(pakaaop);
        panel.add(paka);
        // Enables or disables the rotation buttons from the system property and sends 165 or 166.
        // This frame is already registered with the controller at this point.
        checkRotationButtons();
        
        
        // CHECK BOXES
        cb_c1_c.addActionListener(this);
        // The sanction boxes listen for action events only. update() sets them with setSelected,
        // which fires no action event, so mirroring an incoming event never sends it again.
        cb_c1_k.addActionListener(this);
        cb_c1_hc.addActionListener(this);
        cb_c1_h.addActionListener(this);

        cb_c2_c.addActionListener(this);
        cb_c2_k.addActionListener(this);
        cb_c2_hc.addActionListener(this);
        cb_c2_h.addActionListener(this);

        cb_c3_c.addActionListener(this);
        cb_c3_k.addActionListener(this);
        cb_c3_hc.addActionListener(this);
        cb_c3_h.addActionListener(this);


        cb_c1_c_ao.addActionListener(this);
        cb_c1_k_ao.addActionListener(this);
        cb_c1_hc_ao.addActionListener(this);
        cb_c1_h_ao.addActionListener(this);

        cb_c2_c_ao.addActionListener(this);
        cb_c2_k_ao.addActionListener(this);
        cb_c2_hc_ao.addActionListener(this);
        cb_c2_h_ao.addActionListener(this);

        cb_c3_c_ao.addActionListener(this);
        cb_c3_k_ao.addActionListener(this);
        cb_c3_hc_ao.addActionListener(this);
        cb_c3_h_ao.addActionListener(this);


        // The grey borders show only because setBorderPainted(true) follows; a checkbox does not
        // paint its border by default.
        cb_c1_c.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_k.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_hc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_h.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        cb_c2_c.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_k.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_hc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_h.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        cb_c3_c.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c3_k.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c3_hc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c3_h.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        cb_c1_c_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_k_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_hc_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_h_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        cb_c2_c_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_k_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_hc_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_h_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        cb_c3_c_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c3_k_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c3_hc_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c3_h_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        cb_c1_c.setBorderPainted(true);
        cb_c1_k.setBorderPainted(true);
        cb_c1_hc.setBorderPainted(true);
        cb_c1_h.setBorderPainted(true);

        cb_c2_c.setBorderPainted(true);
        cb_c2_k.setBorderPainted(true);
        cb_c2_hc.setBorderPainted(true);
        cb_c2_h.setBorderPainted(true);

        cb_c3_c.setBorderPainted(true);
        cb_c3_k.setBorderPainted(true);
        cb_c3_hc.setBorderPainted(true);
        cb_c3_h.setBorderPainted(true);

        cb_c1_c_ao.setBorderPainted(true);
        cb_c1_k_ao.setBorderPainted(true);
        cb_c1_hc_ao.setBorderPainted(true);
        cb_c1_h_ao.setBorderPainted(true);

        cb_c2_c_ao.setBorderPainted(true);
        cb_c2_k_ao.setBorderPainted(true);
        cb_c2_hc_ao.setBorderPainted(true);
        cb_c2_h_ao.setBorderPainted(true);

        cb_c3_c_ao.setBorderPainted(true);
        cb_c3_k_ao.setBorderPainted(true);
        cb_c3_hc_ao.setBorderPainted(true);
        cb_c3_h_ao.setBorderPainted(true);


        cb_c1_c.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c1_k.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c1_hc.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c1_h.setHorizontalAlignment(SwingConstants.CENTER);

        cb_c2_c.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c2_k.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c2_hc.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c2_h.setHorizontalAlignment(SwingConstants.CENTER);

        cb_c3_c.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c3_k.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c3_hc.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c3_h.setHorizontalAlignment(SwingConstants.CENTER);

        cb_c1_c_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c1_k_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c1_hc_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c1_h_ao.setHorizontalAlignment(SwingConstants.CENTER);

        cb_c2_c_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c2_k_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c2_hc_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c2_h_ao.setHorizontalAlignment(SwingConstants.CENTER);

        cb_c3_c_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c3_k_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c3_hc_ao.setHorizontalAlignment(SwingConstants.CENTER);
        cb_c3_h_ao.setHorizontalAlignment(SwingConstants.CENTER);

        // The nine cells run aka h, hc, k, c, then the label, then ao c, k, hc, h, so the fourth
        // level sits at each outer edge. update() rebuilds the rows in this order or in its
        // mirror.
        pakas.setLayout(new GridLayout(1, 9,1,1));
        pakas.add(cb_c1_h);
        pakas.add(cb_c1_hc);
        pakas.add(cb_c1_k);
        pakas.add(cb_c1_c);
        lc1.setHorizontalAlignment(SwingConstants.CENTER);
        pakas.add(lc1);
        pakas.add(cb_c1_c_ao);
        pakas.add(cb_c1_k_ao);
        pakas.add(cb_c1_hc_ao);
        pakas.add(cb_c1_h_ao);
        panel.add(pakas);
        paos.setLayout(new GridLayout(1, 9,1,1));
        paos.add(cb_c2_h);
        paos.add(cb_c2_hc);
        paos.add(cb_c2_k);
        paos.add(cb_c2_c);
        lc2.setHorizontalAlignment(SwingConstants.CENTER);
        paos.add(lc2);
        paos.add(cb_c2_c_ao);
        paos.add(cb_c2_k_ao);
        paos.add(cb_c2_hc_ao);
        paos.add(cb_c2_h_ao);
        panel.add(paos);

        // The mubobi row joins the panel only when its property is "true", which matches the row
        // count chosen above.
        if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
            pmubobi.setLayout(new GridLayout(1, 9,1,1));
            pmubobi.add(cb_c3_h);
            pmubobi.add(cb_c3_hc);
            pmubobi.add(cb_c3_k);
            pmubobi.add(cb_c3_c);
            lc3.setHorizontalAlignment(SwingConstants.CENTER);
            pmubobi.add(lc3);

            pmubobi.add(cb_c3_c_ao);
            pmubobi.add(cb_c3_k_ao);
            pmubobi.add(cb_c3_hc_ao);
            pmubobi.add(cb_c3_h_ao);
            panel.add(pmubobi);
        }

        // Creates the round buttons before they are placed in the round row.
        initButtonsRw();
        
        pbuttonsrw.setLayout(new GridLayout());
        pbuttonsrw.add(lround);
        pbuttonsrw.add(jbrwinner1);
        pbuttonsrw.add(jbrwinner2);
        pbuttonsrw.add(jbrwinnertie);
        pbuttonsrw.add(jbrnew);
        pbuttonsrw.add(jbremove);
        pbuttonsrw.add(lnorounds);
        pbuttonsrw.add(cbnorounds);
        panel.add(pbuttonsrw);
        
        // bresetall and bundo ask for confirmation in actionPerformed before they send anything.
        bresetall.addActionListener(this);
        bundo.addActionListener(this);
        JPanel presall = new JPanel();
        
        bresetall.setBackground(Color.RED);
        // The icon reflects the saved state: "expand" when the options start hidden.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            expendHide.setIcon(new javax.swing.ImageIcon("images/application_side_expand.png"));
        } else {
            expendHide.setIcon(new javax.swing.ImageIcon("images/application_side_contract.png"));
        }
        
        expendHide.addActionListener(this);
        
        bsoundtest.addActionListener(this);
        bsoundtest.setIcon(new javax.swing.ImageIcon("images/sound.png"));
        
        bautoadjustgd.setIcon(new javax.swing.ImageIcon("images/arrow_inout.png"));
        bautoadjustgd.addActionListener(this);
        bautoadjustgd.setToolTipText(AnzeigeResource.getResourceString("general.autoadjust"));
        
        presall.setLayout(new GridLayout());
        presall.add(bresetall);
        presall.add(bundo);
        presall.add(bsoundtest);
        presall.add(bautoadjustgd);
        presall.add(expendHide);
    	
        // A local button that just clicks btimer, so it opens the same free timer.
        JButton bmedtimer = new JButton("");
        bmedtimer.setIcon(new javax.swing.ImageIcon("images/doctor_icon.png"));
        bmedtimer.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            try {
                                btimer.doClick();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
        }); 
        presall.add(bmedtimer);
        
        panel.add(presall);

        // The winner buttons have to exist before the embedded branch adds them.
        initButtons();
        
        if (embedded) {
            pbuttons.setLayout(new GridLayout());
            
            pbuttons.add(jbwinner1);
            pbuttons.add(jbwinner2);
            
            panel.add(pbuttons);
            // Without win types, the combo still gets its empty entry, so index 0 is always
            // present.
            if (AnzeigeMaster.getInstance().hasWinTypes()) {
            	getWinTypes();
            	pbuttons.add(cbwintypes);
            } else {
            	cbwintypes.addItem("");
            }
        } else {
        	cbwintypes.addItem("");
        }
        panel.setBorder(new TitledBorder(null, "Control Panel", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));


        // SETTINGS
        JPanel psetting1 = new JPanel();
        // Settings column with four rows: resolution, side change, free timer and labeling. A
        // scroll pane of it sits above the log in panelsettings.
        psetting1.setLayout(new GridLayout(4, 1));
        panelsettings.setLayout(new GridLayout(2, 1));
        psetting1.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("system.settings"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
        // OPTIONS
        
        JPanel psetting13 = new JPanel();
        psetting13.add(lresol);
        for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
            cresol.addItem(MainConstants.DISPLAY_LABELS[i]);
        }
        // Mode 1 selects the first label; the apply paths add 1 back to the index.
        cresol.setSelectedIndex(mode - 1);
        psetting13.add(cresol);

        bresol.addActionListener(this);
        bresol.setBackground(Color.RED);

        psetting13.add(bresol);
        psetting1.add(psetting13);
        
        // The label text follows the shiro labeling property, which is read only here.
        JPanel presall2 = new JPanel();
        if (AnzeigePropertiesHelper.getShirolabeling().equals("true")) {
            presall2.add(new JLabel(AnzeigeResource.getResourceString("general.change")+" "+AnzeigeResource.getResourceString("general.aka")+"-"+AnzeigeResource.getResourceString("general.shiro")+":"));
        } else {
            presall2.add(new JLabel(AnzeigeResource.getResourceString("general.change")+" "+AnzeigeResource.getResourceString("general.aka")+"-"+AnzeigeResource.getResourceString("general.ao")+":"));
        }
        
        presall2.add(changeside);
        presall2.add(changesidecp);
        presall2.add(changesidemp);
        psetting1.add(presall2);
        
        JPanel psetting14 = new JPanel();
        psetting14.add(new JLabel(AnzeigeResource.getResourceString("timer.seconds")));
        psetting14.add(tfsectimer);
        psetting14.add(new JLabel(AnzeigeResource.getResourceString("warn.tone")));
        psetting14.add(tfsectimerwarn);
        psetting14.add(btimer);
        psetting1.add(psetting14);
        
        // Defaults are 120 seconds with a warning value of 0.
        tfsectimer.setText("120");
        tfsectimerwarn.setText("0");
        
        JPanel jprbeskamode = new JPanel();
        rbao.setText(AnzeigeResource.getResourceString("general.aka")+"-"+AnzeigeResource.getResourceString("general.ao"));
        rbshiro.setText(AnzeigeResource.getResourceString("general.aka")+"-"+AnzeigeResource.getResourceString("general.shiro"));
        bgroup.add(rbao);
        bgroup.add(rbshiro);
        
        jprbeskamode.add(new JLabel(AnzeigeResource.getResourceString("option.labeling")+":"));
        jprbeskamode.add(rbao);
        jprbeskamode.add(rbshiro);
        
        if (AnzeigePropertiesHelper.getShirolabeling().equals("true")) {
            rbshiro.setSelected(true);
        } else {
            rbao.setSelected(true);
        }
        
        // Switching the labeling only saves the property and shows the restart message; no label
        // changes until the next start.
        rbao.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                if (rbao.isSelected()) {
                    AnzeigePropertiesHelper.setShirolabeling("false");
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
                }
            }
        });
        
        rbshiro.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                if (rbshiro.isSelected()) {
                    //Activate Shiro labeling
                    AnzeigePropertiesHelper.setShirolabeling("true");
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
                }
            }
        });
        
        psetting1.add(jprbeskamode);
        
        panelsettings.add(new JScrollPane(psetting1));
        
        // The log sits in the lower half of panelsettings.
        logcomp.setBorder(new TitledBorder(null, "Logs (log/point_panel_is.log)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 10)));
        panelsettings.add(logcomp);
        
        JPanel psettings111 = new JPanel();
        JPanel psettings112 = new JPanel();
        psettings112.setLayout(new GridLayout(2,1));
        if (AnzeigePropertiesHelper.getShirolabeling().equals("true")) {
            psettings11.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("general.label")+" "+AnzeigeResource.getResourceString("general.aka")+"-"+AnzeigeResource.getResourceString("general.shiro")+" "
        	, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 10)));
        } else {
            psettings11.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("general.label")+" "+AnzeigeResource.getResourceString("general.aka")+"-"+AnzeigeResource.getResourceString("general.ao")+" "
        	, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 10)));
        }
        psettings11.setLayout(new GridLayout(3, 1));
        psettings111.setLayout(new GridLayout(1, 2));
        psettings111.add(new JScrollPane(taaka));
        psettings111.add(new JScrollPane(taao));
        psettings11.add(psettings111);
        bnames.addActionListener(this);
        bnamesclear.addActionListener(this);
        
        // A non-numeric saved font size falls back to 50 without fixed text and to 20 with it.
        try {
            fontsizeakt = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
        } catch (NumberFormatException e) {
            if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
                fontsizeakt = 50;
            } else {
                fontsizeakt = 20;
            }
        }
        
        // The items are Integer objects, so setSelectedItem matches only an even value between 10
        // and 140. Any other value leaves the earlier selection.
        for (int i = 10; i <= 140; i+=2) {
            fontsize.addItem(i);
        }
        fontsize.setSelectedItem(fontsizeakt);
       
        JPanel psettings112_2 = new JPanel();
        psettings112_2.add(new JLabel(AnzeigeResource.getResourceString("general.subject")));
        psettings112_2.add(tfcategory);
        psettings112.add(psettings112_2);
        
        
        JPanel psettings112_1 = new JPanel();
        for (int i = 0; i < MainConstants.TEXT_OPTIONS.length; i++) {
            cbtextoption.addItem(MainConstants.TEXT_OPTIONS[i]);
        }
        psettings112_1.add(cbtextoption);
        if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
            cbtextoption.setSelectedIndex(0);
        } else {
            cbtextoption.setSelectedIndex(1);
        }
        // The listener is added after the initial selection, so loading the value from the
        // property does not save it back.
        cbtextoption.addItemListener(this);
        
        psettings112_1.add(new JLabel(AnzeigeResource.getResourceString("general.fontsize")+":"));
        psettings112_1.add(fontsize);
        
        psettings112_1.add(bnames);
        psettings112_1.add(bnamesclear);
        psettings112.add(psettings112_1);
        
        psettings11.add(psettings112);
        
        JPanel psettings11nations = new JPanel();
        // Both nation combos get their entries and the item listener before they are placed.
        initCBNations();
        
        psettings11nations.setLayout(new GridLayout(3,1));
        JPanel psettings11nations_1 = new JPanel();
        JPanel psettings11nations_2 = new JPanel();
        
        psettings11nations_1.add(new JLabel(AnzeigeResource.getResourceString("general.country")+" AKA:"));
        
        
        psettings11nations_1.add(cbnation);
        psettings11nations.add(psettings11nations_1);
        
        psettings11nations_2.add(new JLabel(AnzeigeResource.getResourceString("general.country")+" "+MainConstants.getAOLabelText()+":"));
        psettings11nations_2.add(cbnation2);
        psettings11nations.add(psettings11nations_2);
        psettings11nations.add(cbcountrycode);
        // The box is set from the property before its listener is added, so loading it does not
        // trigger a save.
        if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true") ) {
        	cbcountrycode.setSelected(true);
        } else {
        	cbcountrycode.setSelected(false);
        }
        cbcountrycode.addActionListener(new ActionListener() {
            	@Override
                public void actionPerformed(ActionEvent evt) {
                    if (cbcountrycode.isSelected()) {
                    	AnzeigePropertiesHelper.setPpcountrycodenoflag("true");
                    } else {
                    	AnzeigePropertiesHelper.setPpcountrycodenoflag("false");
                    }
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                }
        });
        psettings11.add(psettings11nations);

        // Opaque, with the scoreboard background colour, so the small display is drawn on that
        // background.
        panelpointview.setOpaque(true);
        panelpointview.setBackground(MainConstants.BACK_COLOR);


        // Grid order fixes the cells: control panel, small view, then the name settings and the
        // settings/log column.
        panelmain.add(panel);
        
        scpanzeigesmall = new JScrollPane(panelpointview);
        panelmain.add(scpanzeigesmall);

        // The settings scroll pane is built even when the options are hidden, so expendHide can
        // add it later.
        scpsettings1 = new JScrollPane(psettings11);
        //hide settings if set in config file
        if (!AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            panelmain.add(scpsettings1);
            panelmain.add(panelsettings);
        } else {
            psettings11.setVisible(false);
        }
        
        // Kendo mode recolours and wires the kendo buttons, renames benchosen, and hides both the
        // 10-second button and the row-2 sanctions.
        if (AnzeigePropertiesHelper.getPpiskendomode().equals("true")) {
            
            kendo_m.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_k.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_d.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_t.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_h.setForeground(MainConstants.getAKAColorControlPanel());
            
            kendo_m_m.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_k_m.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_d_m.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_t_m.setForeground(MainConstants.getAKAColorControlPanel());
            kendo_h_m.setForeground(MainConstants.getAKAColorControlPanel());
            
            kendo_m_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_k_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_d_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_t_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_h_ao.setForeground(MainConstants.getAOColorControlPanel());
            
            kendo_m_m_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_k_m_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_d_m_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_t_m_ao.setForeground(MainConstants.getAOColorControlPanel());
            kendo_h_m_ao.setForeground(MainConstants.getAOColorControlPanel());
            
            kendo_m.addActionListener(this);
            kendo_k.addActionListener(this);
            kendo_d.addActionListener(this);
            kendo_t.addActionListener(this);
            kendo_h.addActionListener(this);
            
            kendo_m_m.addActionListener(this);
            kendo_k_m.addActionListener(this);
            kendo_d_m.addActionListener(this);
            kendo_t_m.addActionListener(this);
            kendo_h_m.addActionListener(this);
            
            kendo_m_ao.addActionListener(this);
            kendo_k_ao.addActionListener(this);
            kendo_d_ao.addActionListener(this);
            kendo_t_ao.addActionListener(this);
            kendo_h_ao.addActionListener(this);
            
            kendo_m_m_ao.addActionListener(this);
            kendo_k_m_ao.addActionListener(this);
            kendo_d_m_ao.addActionListener(this);
            kendo_t_m_ao.addActionListener(this);
            kendo_h_m_ao.addActionListener(this);
            
            benchosen.setText("echo");
            tensec.setVisible(false);
            paos.setVisible(false);
        }
    }
    
    /**
     * Creates the round buttons with their icons and tooltips, fills the rounds combo, and wires
     * every button to actionPerformed; the combo gets its own listener.
     */
    private void initButtonsRw() {
    	jbrnew = new JButton();
    	jbrnew.setToolTipText(AnzeigeResource.getResourceString("general.round.new"));
    	jbrnew.setIcon(new javax.swing.ImageIcon("images/add.png"));
    	jbrwinner1 = new JButton();
    	jbrwinner1.setToolTipText(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.getAKALabelText());
        jbrwinner1.setIcon(new javax.swing.ImageIcon(MainConstants.getAKAFlagIcon()));
        jbrwinner2 = new JButton();
        jbrwinner2.setToolTipText(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.getAOLabelText());
        jbrwinner2.setIcon(new javax.swing.ImageIcon(MainConstants.getAOFlagIcon()));
        jbrwinnertie = new JButton();
        jbrwinnertie.setToolTipText(AnzeigeResource.getResourceString("general.round.tie"));
        jbrwinnertie.setIcon(new javax.swing.ImageIcon("images/art7.gif"));
        jbremove = new JButton();
        jbremove.setToolTipText(AnzeigeResource.getResourceString("general.round.remove"));
        jbremove.setIcon(new javax.swing.ImageIcon("images/delete.png"));
        
        for (int i=1;i<=20;i++) {
            cbnorounds.addItem(i);
        }
        // Selected before the listener is attached, so loading the saved count neither saves nor
        // sends 154. A non-numeric saved count makes new Integer throw during construction.
        cbnorounds.setSelectedItem(new Integer(AnzeigePropertiesHelper.getPpnumberofrounds()));
        
        cbnorounds.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                //save first, then notify the controller
            	AnzeigePropertiesHelper.setPpnumberofrounds(cbnorounds.getSelectedItem().toString());
            	AnzeigePropertiesHelper.saveAnzeigeProps();
            	acontrol.notifyListeners(154, "");
            }
        });
        
        
        
        
        
        jbrnew.addActionListener(this);
        jbrwinner1.addActionListener(this);
        jbrwinner2.addActionListener(this);
        jbrwinnertie.addActionListener(this);
        
        
        
        jbrwinner1.setForeground(MainConstants.getAKAColorControlPanel());
        jbrwinner2.setForeground(MainConstants.getAOColorControlPanel());
        
        jbremove.addActionListener(this);
    }
    
    /**
     * Builds the two winner buttons. They start disabled, because mitschrift is still null while
     * the frame is being built.
     */
    private void initButtons() {
    	jbwinner1 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.getAKALabelText());
        jbwinner2 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.getAOLabelText());
    	
        jbwinner1.setIcon(new javax.swing.ImageIcon("images/flag_red.gif"));
        jbwinner2.setIcon(new javax.swing.ImageIcon(MainConstants.getAOFlagIcon()));
        
        jbwinner1.addActionListener(this);
        jbwinner2.addActionListener(this);
        jbwinner1.setForeground(MainConstants.getAKAColorControlPanel());
        jbwinner2.setForeground(MainConstants.getAOColorControlPanel());
        if (mitschrift == null || akax == 0 || akay == 0 || aox == 0 || aoy ==0 || xrel==0 || yrel==0) {
        	jbwinner1.setEnabled(false);
        	jbwinner2.setEnabled(false);
        } else {
        	jbwinner1.setEnabled(true);
        	jbwinner2.setEnabled(true);
        }
    }

    /**
     * Index 0 of all three combos is empty, so combo index i lines up with NATIONS[i-1] and
     * NATIONSKURZ[i-1]. The helper combo gets no listener.
     */
    private void initCBNations() {
        cbnation.addItem("");
        cbnation2.addItem("");
        cbnationhelper.addItem("");
        for (int i = 0; i < MainConstants.NATIONS.length; i++) {
            cbnation.addItem(MainConstants.NATIONS[i]);
            cbnation2.addItem(MainConstants.NATIONS[i]);
            cbnationhelper.addItem(MainConstants.NATIONSKURZ[i]);
        }
        cbnation.addItemListener(this);
        cbnation2.addItemListener(this);
    }

    /**
     * Adds this frame to controller list 0, which is what lets events from notifyListeners reach
     * update().
     */
    @Override
    public void registerPanel() {

        acontrol.getListeners(0).add(this);
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * Only stores the value; the seconds field and the displays are left unchanged.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFontsizeakt() {
        return fontsizeakt;
    }

    /**
     * Applies the size to the large display only, selects it in the combo and saves it. An odd
     * size leaves the combo on its previous entry.
     */
    public void setFontsizeakt(int fontsizeakt) {
        this.fontsizeakt = fontsizeakt;
        this.anzeige.setNameFontSize(fontsizeakt);
        fontsize.setSelectedItem(fontsizeakt);
        AnzeigePropertiesHelper.setFontsizenames(""+fontsizeakt);
        AnzeigePropertiesHelper.saveAnzeigeProps();
    }
    /**
     * Looks the short code up in the hidden helper combo. Resetting the helper to 0 first means an
     * unknown code selects the empty entry instead of keeping the last match. For example, a code
     * at NATIONSKURZ[4] selects helper index 5, so cbnation also moves to index 5, the entry for
     * NATIONS[4].
     */
    public void setNationAka(String natkurz) {
        cbnationhelper.setSelectedIndex(0);
        cbnationhelper.setSelectedItem(natkurz);
        if (cbnationhelper.getSelectedIndex() > 0) {
            cbnation.setSelectedIndex(cbnationhelper.getSelectedIndex());
        } else {
            cbnation.setSelectedIndex(0);
        }
    }

    /**
     * Same lookup as setNationAka, applied to the ao combo.
     */
    public void setNationAo(String natkurz) {
        cbnationhelper.setSelectedIndex(0);
        cbnationhelper.setSelectedItem(natkurz);
        if (cbnationhelper.getSelectedIndex() > 0) {
            cbnation2.setSelectedIndex(cbnationhelper.getSelectedIndex());
        } else {
            cbnation2.setSelectedIndex(0);
        }
    }

    /**
     * Every branch is a separate if, so one event may match more than one. Menu commands are
     * matched by their action-command text, and buttons by source.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();
        String cmd = actionEvent.getActionCommand();
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.help.about")+" Point Panel IS")) {
            new Version();
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"))) {
            anzeige.setExtendedState(MAXIMIZED_BOTH);
        }
        // A frame's decoration can only change while it is not displayable. So the large display
        // is disposed, changed and then shown again.
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"))) {
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige.setUndecorated(true);
            anzeige.setVisible(true);
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"))) {
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige.setUndecorated(false);
            anzeige.setVisible(true);
        }
        // After the wizard closes, the license content is reloaded and a bnames click pushes the
        // names again. Both titles then show the new license.
        if (cmd.equals(AnzeigeResource.getResourceString("license.manager.title"))) {
            
            LicenseHelper.openWizard();
            
            //RELOAD LICENSE CONTENT
            AnzeigeMaster.getInstance().initLicenseContent();
            
            this.bnames.doClick();
            
            setWindowTitle();
            this.anzeige.setWindowTitle();
        }
        // On confirmation, the black background is saved and both displays are rebuilt with the
        // resolution chosen in cresol. The seconds, names and sanction mode are then sent again
        // through the controller, and event 44 clears the sanction boxes.
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.blackmode"))) {
        	if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {
                //check already switched
                if (pakap.getComponent(1).getForeground()!=MainConstants.getAKAColorControlPanel()) {
                	// A mirrored layout is turned back first, so the rebuilt displays start from
                	// the default side.
                	this.changeside.doClick();
                }
                
                AnzeigePropertiesHelper.setBackground("black");
                AnzeigePropertiesHelper.saveAnzeigeProps();
                // Removes the old mode key from both controller collections. Passing an Integer
                // makes these calls remove by value even if the collections are lists.
                this.acontrol.getAllLists().remove(Integer.valueOf(mode));
                this.acontrol.getAllListsImp().remove(Integer.valueOf(mode));
        		mode = cresol.getSelectedIndex() + 1;
        		anzeige.setVisible(false);
                anzeige.dispose();
                // Replaces the disposed display; references taken earlier from getAnzeigeMain()
                // still point at the disposed one.
                anzeige = new AnzeigeIS(acontrol, mode, "SET Point Panel IS - Main Panel", false);
                // Empties the small view and unregisters the old small display before a new one is
                // drawn into panelpointview.
                panelpointview.removeAll();
                anzeigesmall.unregisterPanel();
                anzeigesmall.setVisible(false);
                anzeigesmall.dispose();
                anzeigesmall = new AnzeigeIS(acontrol,0,"SET Point Panel - Control Panel",true,panelpointview);
                panelpointview.repaint();
                // An empty field keeps the previous seconds. Text that is not a whole number
                // becomes 120.
                if (!tfsec.getText().trim().equals("")) {
                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 120;
                    }
                }
                // Sends the seconds, then 90 (names and font size), 44 (update() clears all
                // sanction boxes) and 41.
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(90, "");
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(41, "");
                // Sends the sanction-mode events again, so the rebuilt displays show the same
                // labels.
                checkSKIFMode();
                // Moving cbnation to the next entry and back fires item events, and
                // itemStateChanged then sets both flags on the new displays. On the last entry the
                // next index throws, so the previous entry is used instead. For example, with
                // index 2 selected in a three-entry combo, index 3 is out of range, so 1 and then
                // 2 are selected.
                int lastflagindex=cbnation.getSelectedIndex();
            try {
                 cbnation.setSelectedIndex(lastflagindex + 1);
                 cbnation.setSelectedIndex(lastflagindex);
                 } catch (Exception e) {
                     try {
                         cbnation.setSelectedIndex(lastflagindex - 1);
                        cbnation.setSelectedIndex(lastflagindex);
                     } catch (Exception e1) {}
                 }

                }
        }
        // Same rebuild as black mode, but offered only when the simple-design property is "true".
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.whitemode"))) {
            if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
            	if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {
                    //check already switched
                    if (pakap.getComponent(1).getForeground()!=MainConstants.getAKAColorControlPanel()) {
                    	this.changeside.doClick();
                    }
                    AnzeigePropertiesHelper.setBackground("white");
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    this.acontrol.getAllLists().remove(Integer.valueOf(mode));
                    this.acontrol.getAllListsImp().remove(Integer.valueOf(mode));
            		mode = cresol.getSelectedIndex() + 1;
            		anzeige.setVisible(false);
                    anzeige.dispose();
                    anzeige = new AnzeigeIS(acontrol, mode, "SET Point Panel IS - Main Panel", false);
                    panelpointview.removeAll();
                    anzeigesmall.unregisterPanel();
                    anzeigesmall.setVisible(false);
                    anzeigesmall.dispose();
                    anzeigesmall = new AnzeigeIS(acontrol,0,"SET Point Panel - Control Panel",true,panelpointview);
                    panelpointview.repaint();
                    if (!tfsec.getText().trim().equals("")) {
                        try {
                            seconds = Integer.parseInt(tfsec.getText().trim());
                        } catch (Exception e) {
                            seconds = 120;
                        }
                    }
                    acontrol.notifyListeners(2, "" + seconds);
                    acontrol.notifyListeners(90, "");
                    acontrol.notifyListeners(44, "");
                    acontrol.notifyListeners(41, "");
                    checkSKIFMode();
                    int lastflagindex=cbnation.getSelectedIndex();
                try {
                     cbnation.setSelectedIndex(lastflagindex + 1);
                     cbnation.setSelectedIndex(lastflagindex);
                     } catch (Exception e) {
                         try {
                             cbnation.setSelectedIndex(lastflagindex - 1);
                            cbnation.setSelectedIndex(lastflagindex);
                         } catch (Exception e1) {}
                     }

                    }
            }
        }
        // Rebuilds only the large display with the new resolution; the small display and the side
        // layout stay as they are.
        if (source.equals(bresol)) {
        	if (OptionWindow.optionShow(AnzeigeResource.getResourceString("resolution.change.question"), this) == JOptionPane.YES_OPTION) {
                acontrol.getAllLists().remove(Integer.valueOf(mode));
                acontrol.getAllListsImp().remove(Integer.valueOf(mode));


                mode = cresol.getSelectedIndex() + 1;
                anzeige.setVisible(false);
                anzeige.dispose();
                anzeige = new AnzeigeIS(acontrol, mode, "SET Point Panel IS - Main Panel", false);

                if (!tfsec.getText().trim().equals("")) {

                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 120;
                    }
                }
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(90, "");
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(41, "");
                checkSKIFMode();
                int lastflagindex=cbnation.getSelectedIndex();
                try {
                	cbnation.setSelectedIndex(lastflagindex + 1);
                	cbnation.setSelectedIndex(lastflagindex);
                 } catch (Exception e) {
                     try {
                    	 cbnation.setSelectedIndex(lastflagindex - 1);
                         cbnation.setSelectedIndex(lastflagindex);
                     } catch (Exception e1) {}
                 }
            }
        }
        // Event 90 pushes the names and font size to both displays and saves the size; 91 follows
        // it.
        if (source.equals(bnames)) {
            acontrol.notifyListeners(90, "");
            acontrol.notifyListeners(91, "");
        }
        // Event 92 empties the name fields in this frame; 93 follows it.
        if (source.equals(bnamesclear)) {
            acontrol.notifyListeners(92, "");
            acontrol.notifyListeners(93, "");
        }
        // On confirmation, 44 clears the sanction boxes first, then the seconds are sent, then 41.
        if (source.equals(bresetall)) {
        	if (OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"), this) == JOptionPane.YES_OPTION) {
                if (!tfsec.getText().trim().equals("")) {

                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 120;
                    }
                }
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(41, "");
            }
        }
        // Undo goes out as 94, but only after confirmation.
        if (source.equals(bundo)) {
        	if (OptionWindow.optionShow(AnzeigeResource.getResourceString("undo.change.question"), this) == JOptionPane.YES_OPTION) {
                acontrol.notifyListeners(94, "");
            }
        }
        if (source.equals(changeside)) {
            acontrol.notifyListeners(97, "");
        }
        if (source.equals(changesidemp)) {
            acontrol.notifyListeners(98, "");
        }
        if (source.equals(changesidecp)) {
            acontrol.notifyListeners(148, "");
        }
        // bstart sends 0 and bstop sends 1. update() answers these by swapping the buttons and
        // locking or unlocking the reset and resolution controls.
        if (source.equals(bstart)) {
            acontrol.notifyListeners(0, "");
        }
        if (source.equals(bstop)) {
            acontrol.notifyListeners(1, "");

        }
        // Stops the clock first. Unless the keep-points property is "true", it then sends 5 and 8,
        // the same events the two score-reset buttons send, followed by 41.
        if (source.equals(benchosen)) {
            bstop.doClick();
        	if (!AnzeigePropertiesHelper.getPpisenchosenkeeppointspenalties().equals("true")) {
        		acontrol.notifyListeners(5, "");
                acontrol.notifyListeners(8, "");
                acontrol.notifyListeners(41, "");
        	}
            acontrol.notifyListeners(111, "");
            acontrol.notifyListeners(112, "");

        }
        // The timer window is centred on the large display, and its clock runs on its own thread
        // named "TimerClock".
        if (source.equals(btimer)) {
            if (!tfsectimer.getText().trim().equals("")) {
                try {
                    // Invalid timer or warn text throws before the window is created, and the
                    // exception is ignored, so no timer window opens.
                    int timerseconds = Integer.parseInt(tfsectimer.getText());
                    int warnseconds = Integer.parseInt(tfsectimerwarn.getText());
                    SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true,null);
                    // x is the display's left edge plus half its width minus half the clock's
                    // width. A display at x 1920 that is 1920 wide, with a 400-wide clock, gives
                    // 1920 + 960 - 200 = 2680.
                    tensecclock.setLocation((this.anzeige.getLocation().x + (this.anzeige.getWidth() / 2 - tensecclock.getWidth() / 2)), (this.anzeige.getLocation().y + (this.anzeige.getHeight() / 2 - tensecclock.getHeight() / 2)));

                    tensecclock.setTime(timerseconds);
                    tensecclock.setWarn(warnseconds);
                    tensecclock.reset();
                    new SimpleClockPanel(tensecclock);
                    Thread counterThread = new Thread(tensecclock, "TimerClock");
                    counterThread.start();

                } catch (Exception e) {
                }
            }
        }


        // Fixed 10-second timer with a warning of 3, centred on the large display in the same way
        // as btimer's.
        if (source.equals(tensec)) {
            try {
                    SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol,true,null);
                    tensecclock.setLocation((this.anzeige.getLocation().x + (this.anzeige.getWidth() / 2 - tensecclock.getWidth() / 2)), (this.anzeige.getLocation().y + (this.anzeige.getHeight() / 2 - tensecclock.getHeight() / 2)));

                    tensecclock.setTime(10);
                    tensecclock.setWarn(3);
                    tensecclock.reset();
                    new SimpleClockPanel(tensecclock);
                    Thread counterThread = new Thread(tensecclock, "10SecClock");
                    counterThread.start();

                } catch (Exception e) {
                }
        }
        // The match time may contain decimals. For "90.5", seconds becomes 90, "90.5" is saved as
        // the match time, the field shows "90", and event 2 carries "90.5".
        if (source.equals(breset)) {
        	if (OptionWindow.optionShow(AnzeigeResource.getResourceString("clock.change.question"), this) == JOptionPane.YES_OPTION) {
                // Stays 0.0 when the field is empty. Event 2 then carries "0.0" and seconds is
                // left unchanged.
                BigDecimal deci = new BigDecimal("0.0");
                if (!tfsec.getText().trim().equals("")) {
                    try {
                        deci = new BigDecimal(tfsec.getText().trim());
                        seconds = deci.intValue();
                        AnzeigePropertiesHelper.setMatchtime(tfsec.getText().trim());
                        AnzeigePropertiesHelper.saveAnzeigeProps();
                        tfsec.setText(""+seconds);
                    } catch (Exception e) {
                        // Unparsable text falls back to 120 seconds, which is saved and shown.
                        seconds = 120;
                         deci = new BigDecimal(""+seconds);
                        AnzeigePropertiesHelper.setMatchtime(""+deci);
                        AnzeigePropertiesHelper.saveAnzeigeProps();
                        tfsec.setText(""+seconds);
                    }
                }
                acontrol.notifyListeners(2, "" + deci);
            }
        }
        // The score adjust and reset buttons send 3 to 5 for aka and 6 to 8 for ao, each followed
        // by 41.
        if (source.equals(bakaadd)) {
            acontrol.notifyListeners(3, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaremove)) {
            acontrol.notifyListeners(4, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakareset)) {
            acontrol.notifyListeners(5, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd)) {
            acontrol.notifyListeners(6, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoremove)) {
            acontrol.notifyListeners(7, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoreset)) {
            acontrol.notifyListeners(8, "");
            acontrol.notifyListeners(41, "");
        }

        // Each sanction box sends one code when ticked and another, 8 higher, when cleared. Row 1
        // aka uses 9 to 12 and 17 to 20.
        if (source.equals(cb_c1_c)) {
            if (cb_c1_c.isSelected()) {
                acontrol.notifyListeners(9, "");
            } else {
                acontrol.notifyListeners(17, "");
            }
            acontrol.notifyListeners(41, "");
        }

        if (source.equals(cb_c1_k)) {
            if (cb_c1_k.isSelected()) {
                acontrol.notifyListeners(10, "");
            } else {
                acontrol.notifyListeners(18, "");
            }
            acontrol.notifyListeners(41, "");
        }
        // The third level adds 41 only when getPpisuseatenaiyoni() is "true" and getPpisskifmode()
        // is not. The fourth level never adds 41.
        if (source.equals(cb_c1_hc)) {
            if (cb_c1_hc.isSelected()) {
                acontrol.notifyListeners(11, "");
            } else {
                acontrol.notifyListeners(19, "");
            }
            
            if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            	acontrol.notifyListeners(41, "");
            }

        }
        // The fourth-level box sends only its own code.
        if (source.equals(cb_c1_h)) {
            if (cb_c1_h.isSelected()) {
                acontrol.notifyListeners(12, "");
            } else {
                acontrol.notifyListeners(20, "");
            }
        }

        // Row 2 aka sends 13 to 16 when ticked and 21 to 24 when cleared.
        if (source.equals(cb_c2_c)) {
            if (cb_c2_c.isSelected()) {
                acontrol.notifyListeners(13, "");
            } else {
                acontrol.notifyListeners(21, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_k)) {
            if (cb_c2_k.isSelected()) {
                acontrol.notifyListeners(14, "");
            } else {
                acontrol.notifyListeners(22, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_hc)) {
            if (cb_c2_hc.isSelected()) {
                acontrol.notifyListeners(15, "");
            } else {
                acontrol.notifyListeners(23, "");
            }
            if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            	acontrol.notifyListeners(41, "");
            }

        }
        if (source.equals(cb_c2_h)) {
            if (cb_c2_h.isSelected()) {
                acontrol.notifyListeners(16, "");
            } else {
                acontrol.notifyListeners(24, "");
            }
        }

        // Row 3 steps by 4 instead: 114 to 117 when ticked and 118 to 121 when cleared.
        if (source.equals(cb_c3_c)) {
            if (cb_c3_c.isSelected()) {
                acontrol.notifyListeners(114, "");
            } else {
                acontrol.notifyListeners(118, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c3_k)) {
            if (cb_c3_k.isSelected()) {
                acontrol.notifyListeners(115, "");
            } else {
                acontrol.notifyListeners(119, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c3_hc)) {
            if (cb_c3_hc.isSelected()) {
                acontrol.notifyListeners(116, "");
            } else {
                acontrol.notifyListeners(120, "");
            }
            if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            	acontrol.notifyListeners(41, "");
            }

        }
        if (source.equals(cb_c3_h)) {
            if (cb_c3_h.isSelected()) {
                acontrol.notifyListeners(117, "");
            } else {
                acontrol.notifyListeners(121, "");
            }
        }


        // ao row 1 sends 25 to 28 when ticked and 33 to 36 when cleared.
        if (source.equals(cb_c1_c_ao)) {
            if (cb_c1_c_ao.isSelected()) {
                acontrol.notifyListeners(25, "");
            } else {
                acontrol.notifyListeners(33, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_k_ao)) {
            if (cb_c1_k_ao.isSelected()) {
                acontrol.notifyListeners(26, "");
            } else {
                acontrol.notifyListeners(34, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_hc_ao)) {
            if (cb_c1_hc_ao.isSelected()) {
                acontrol.notifyListeners(27, "");
            } else {
                acontrol.notifyListeners(35, "");
            }
            if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            	acontrol.notifyListeners(41, "");
            }
        }
        if (source.equals(cb_c1_h_ao)) {
            if (cb_c1_h_ao.isSelected()) {
                acontrol.notifyListeners(28, "");
            } else {
                acontrol.notifyListeners(36, "");
            }
        }

        // ao row 2 sends 29 to 32 when ticked and 37 to 40 when cleared.
        if (source.equals(cb_c2_c_ao)) {
            if (cb_c2_c_ao.isSelected()) {
                acontrol.notifyListeners(29, "");
            } else {
                acontrol.notifyListeners(37, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_k_ao)) {
            if (cb_c2_k_ao.isSelected()) {
                acontrol.notifyListeners(30, "");
            } else {
                acontrol.notifyListeners(38, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_hc_ao)) {
            if (cb_c2_hc_ao.isSelected()) {
                acontrol.notifyListeners(31, "");
            } else {
                acontrol.notifyListeners(39, "");
            }
            if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            	acontrol.notifyListeners(41, "");
            }
        }
        if (source.equals(cb_c2_h_ao)) {
            if (cb_c2_h_ao.isSelected()) {
                acontrol.notifyListeners(32, "");
            } else {
                acontrol.notifyListeners(40, "");
            }
        }

        // ao row 3 sends 122 to 125 when ticked and 126 to 129 when cleared.
        if (source.equals(cb_c3_c_ao)) {
            if (cb_c3_c_ao.isSelected()) {
                acontrol.notifyListeners(122, "");
            } else {
                acontrol.notifyListeners(126, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c3_k_ao)) {
            if (cb_c3_k_ao.isSelected()) {
                acontrol.notifyListeners(123, "");
            } else {
                acontrol.notifyListeners(127, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c3_hc_ao)) {
            if (cb_c3_hc_ao.isSelected()) {
                acontrol.notifyListeners(124, "");
            } else {
                acontrol.notifyListeners(128, "");
            }
            if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
            	acontrol.notifyListeners(41, "");
            }
        }
        if (source.equals(cb_c3_h_ao)) {
            if (cb_c3_h_ao.isSelected()) {
                acontrol.notifyListeners(125, "");
            } else {
                acontrol.notifyListeners(129, "");
            }
        }


        // The aka score buttons send 99 and 100, and the ao ones send 102 and 103, each followed
        // by 41.
        if (source.equals(bakaippon)) {
            acontrol.notifyListeners(99, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon)) {
            acontrol.notifyListeners(100, "");
            acontrol.notifyListeners(41, "");
        }

        if (source.equals(baoippon)) {
            acontrol.notifyListeners(102, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon)) {
            acontrol.notifyListeners(103, "");
            acontrol.notifyListeners(41, "");
        }
        // Each language command shows the restart message, stores the name in AnzeigeMaster and
        // the properties, and saves. The displayed text changes only after a restart.
        if (cmd.equals("deutsch")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("deutsch");
            AnzeigePropertiesHelper.setLanguage("deutsch");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("czech")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("czech");
            AnzeigePropertiesHelper.setLanguage("czech");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("english")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("english");
            AnzeigePropertiesHelper.setLanguage("english");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("francais")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("francais");
            AnzeigePropertiesHelper.setLanguage("francais");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("turkce")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("turkce");
            AnzeigePropertiesHelper.setLanguage("turkce");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("magyar")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("magyar");
            AnzeigePropertiesHelper.setLanguage("magyar");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("italiano")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("italiano");
            AnzeigePropertiesHelper.setLanguage("italiano");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("russian")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("russian");
            AnzeigePropertiesHelper.setLanguage("russian");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("nederlandse")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("nederlandse");
            AnzeigePropertiesHelper.setLanguage("nederlandse");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u4e2d\u6587")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u4e2d\u6587");
            AnzeigePropertiesHelper.setLanguage("\u4e2d\u6587");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
            AnzeigePropertiesHelper.setLanguage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("espanol")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("espanol");
            AnzeigePropertiesHelper.setLanguage("espanol");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("dansk")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("dansk");
            AnzeigePropertiesHelper.setLanguage("dansk");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("portugu\u00eas")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("portugu\u00eas");
            AnzeigePropertiesHelper.setLanguage("portugu\u00eas");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("c\u0440\u043f\u0441\u043a\u0438")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("c\u0440\u043f\u0441\u043a\u0438");
            AnzeigePropertiesHelper.setLanguage("c\u0440\u043f\u0441\u043a\u0438");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u0641\u0627\u0631\u0633\u06cc")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u0641\u0627\u0631\u0633\u06cc");
            AnzeigePropertiesHelper.setLanguage("\u0641\u0627\u0631\u0633\u06cc");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u0639\u0631\u0628\u0649")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u0639\u0631\u0628\u0649");
            AnzeigePropertiesHelper.setLanguage("\u0639\u0631\u0628\u0649");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("rom\u00e2n\u0103")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("rom\u00e2n\u0103");
            AnzeigePropertiesHelper.setLanguage("rom\u00e2n\u0103");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        // Requires mitschrift. The score written depends on the recorded rounds; the win type,
        // winner mark, event 159, a picture of the small view and event 237 then follow.
        if (source.equals(jbwinner1) && mitschrift != null) {
        	// Builds "winner/score/wintype/". For example, rounds won 2:1 with no win type give
        	// "1/2:1//".
        	String matchinfotext="1";
          
            // With more than one recorded round, the operator picks which score to write: 0 for
            // current points, 1 for rounds won, 2 for total points. Any other answer writes no
            // score and leaves it out of the text.
            if (anzeige.getMatchroundcomp().getRoundwinner().size() > 1) {
                
                int option=WinnerPointQuestionDialog.showWinnerPointQuestionDialog();
                
                if (option==2) {
                    this.mitschrift.setPoints(akax, akay, aox, aoy, this.anzeige.getMatchroundcomp().getTotalPointsAka(), this.anzeige.getMatchroundcomp().getTotalPointsAo());
                    matchinfotext=matchinfotext+"/"+this.anzeige.getMatchroundcomp().getTotalPointsAka()+":"+this.anzeige.getMatchroundcomp().getTotalPointsAo();
                } 
                if (option==1) {
                    this.mitschrift.setPoints(akax, akay, aox, aoy, this.anzeige.getMatchroundcomp().getRoundsWonAka(), this.anzeige.getMatchroundcomp().getRoundsWonAo());
                    matchinfotext=matchinfotext+"/"+this.anzeige.getMatchroundcomp().getRoundsWonAka()+":"+this.anzeige.getMatchroundcomp().getRoundsWonAo();
                }
                if (option==0) {
                    this.mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
                    matchinfotext=matchinfotext+"/"+anzeige.getAkaPoints()+":"+anzeige.getAoPoints();
                } 
            } else {
                // With one recorded round or none, the current points are used.
                this.mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
                matchinfotext=matchinfotext+"/"+anzeige.getAkaPoints()+":"+anzeige.getAoPoints();
            }
            
            // Asks for a win type when the master has types and none is chosen yet.
            if (AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex()==0) {
            	OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.getAKALabelText()+". Please select the type of Win",null,cbwintypes);
            }
            
            // An unselected combo contributes an empty field to the text.
            matchinfotext=matchinfotext+"/"+cbwintypes.getSelectedItem()+"/";
            // After use the combo goes back to 0, so the next winner starts blank. AnzeigeMaster
            // keeps the chosen id, or -1 when none was chosen.
            if (cbwintypes.getSelectedIndex()>0) {
            	
            	//index 0 is the empty entry
            	int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
            	this.mitschrift.setWintype(akax, akay, aox, aoy,0, id);
            	cbwintypes.setSelectedIndex(0);
            	
            	AnzeigeMaster.getInstance().setLastwintypeselected(id);
            } else {
            	AnzeigeMaster.getInstance().setLastwintypeselected(-1);
            }
            // The winner mark uses the aka position; the ao button uses the ao position instead.
            this.mitschrift.setWinner(akax, akay, xrel, yrel);
            
            acontrol.notifyListeners(159, "");
            
            //Save the current image to IS directory
            ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_is", anzeigesmall.getMatchid()+".jpg");
            // The match text goes out with 237 after the image has been saved under the match id.
            acontrol.notifyListeners(237, matchinfotext);
        }
        // Same steps for ao, with "2" as the prefix, 1 as the side passed for the win type, and
        // 160 as the event.
        if (source.equals(jbwinner2) && mitschrift != null) {
            String matchinfotext="2";
            if (anzeige.getMatchroundcomp().getRoundwinner().size() > 1) {
                
                int option=WinnerPointQuestionDialog.showWinnerPointQuestionDialog();
                
                if (option==2) {
                    this.mitschrift.setPoints(akax, akay, aox, aoy, this.anzeige.getMatchroundcomp().getTotalPointsAka(), this.anzeige.getMatchroundcomp().getTotalPointsAo());
                    matchinfotext=matchinfotext+"/"+this.anzeige.getMatchroundcomp().getTotalPointsAka()+":"+this.anzeige.getMatchroundcomp().getTotalPointsAo();
                } 
                if (option==1) {
                    this.mitschrift.setPoints(akax, akay, aox, aoy, this.anzeige.getMatchroundcomp().getRoundsWonAka(), this.anzeige.getMatchroundcomp().getRoundsWonAo());
                    matchinfotext=matchinfotext+"/"+this.anzeige.getMatchroundcomp().getRoundsWonAka()+":"+this.anzeige.getMatchroundcomp().getRoundsWonAo();
                } 
                if (option==0) {
                    this.mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
                    matchinfotext=matchinfotext+"/"+anzeige.getAkaPoints()+":"+anzeige.getAoPoints();
                } 
            } else {
                this.mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
                matchinfotext=matchinfotext+"/"+anzeige.getAkaPoints()+":"+anzeige.getAoPoints();
            }
            
            if (AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex()==0) {
            	OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text")+" "+MainConstants.getAOLabelText()+". Please select the type of Win",null,cbwintypes);
            }
            
            matchinfotext=matchinfotext+"/"+cbwintypes.getSelectedItem()+"/";
            
            if (cbwintypes.getSelectedIndex()>0) {
            	int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
            	this.mitschrift.setWintype(akax, akay, aox, aoy,1, id);
            	cbwintypes.setSelectedIndex(0);
            	
            	AnzeigeMaster.getInstance().setLastwintypeselected(id);
            } else {
            	AnzeigeMaster.getInstance().setLastwintypeselected(-1);
            }
            this.mitschrift.setWinner(aox, aoy, xrel, yrel);
            
            acontrol.notifyListeners(160, "");
            
            //Save the current image to IS directory
            ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_is", anzeigesmall.getMatchid()+".jpg");
            
            acontrol.notifyListeners(237, matchinfotext);
        }
        // The round buttons act only while fewer rounds are recorded than the saved rounds count.
        // With 3 rounds and 3 recorded, a click does nothing.
        if (source.equals(jbrwinner1) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > this.anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            // In itkf mode, unless the system property is "5", every round is stored with winner
            // code 0 and the itkf points, even when a winner button was clicked.
            if (AnzeigePropertiesHelper.getPpisitkfmode().equals("true") && !AnzeigePropertiesHelper.getIssystem().equals("5")) {
            	this.anzeige.getMatchroundcomp().addRound(0, this.anzeige.getAkaPointsItkf(), this.anzeige.getAoPointsItkf());
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().addRound(0, this.anzeige.getAkaPointsItkf(), this.anzeige.getAoPointsItkf());
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(151, "Round winner "+MainConstants.getAKALabelText());
            } else {
            	//winner 1 aka
            	this.anzeige.getMatchroundcomp().addRound(1, this.anzeige.getAkaPoints(), this.anzeige.getAoPoints());
            	// Both displays record the same round, using the large display's points, and each
            	// redraws its round view.
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().addRound(1, this.anzeige.getAkaPoints(), this.anzeige.getAoPoints());
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(151, "Round winner "+MainConstants.getAKALabelText());
            }
            
        }
        // ao winner: stored with code 2 outside itkf mode.
        if (source.equals(jbrwinner2) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > this.anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            if (AnzeigePropertiesHelper.getPpisitkfmode().equals("true") && !AnzeigePropertiesHelper.getIssystem().equals("5")) {
            	this.anzeige.getMatchroundcomp().addRound(0, this.anzeige.getAkaPointsItkf(), this.anzeige.getAoPointsItkf());
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().addRound(0, this.anzeige.getAkaPointsItkf(), this.anzeige.getAoPointsItkf());
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(151, "Round winner "+MainConstants.getAOLabelText());
            } else {
            	this.anzeige.getMatchroundcomp().addRound(2, this.anzeige.getAkaPoints(), this.anzeige.getAoPoints());
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().addRound(2, this.anzeige.getAkaPoints(), this.anzeige.getAoPoints());
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(151, "Round winner "+MainConstants.getAOLabelText());
            }
            
        }
        // Tie: stored with code 0 and the large display's points, or with the itkf points in itkf
        // mode.
        if (source.equals(jbrwinnertie) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > this.anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            if (AnzeigePropertiesHelper.getPpisitkfmode().equals("true") && !AnzeigePropertiesHelper.getIssystem().equals("5")) {
            	//case tie for itkf
            	this.anzeige.getMatchroundcomp().addRound(0, this.anzeige.getAkaPointsItkf(), this.anzeige.getAoPointsItkf());
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().addRound(0, this.anzeige.getAkaPointsItkf(), this.anzeige.getAoPointsItkf());
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(151, "Add round tie");
            } else {
            	this.anzeige.getMatchroundcomp().addRound(0, this.anzeige.getAkaPoints(), this.anzeige.getAoPoints());
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().addRound(0, this.anzeige.getAkaPoints(), this.anzeige.getAoPoints());
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(151, "Add round tie");
            }
        }
        // Removes the last round from both displays, with no count check.
        if (source.equals(jbremove)) {
        	
        		this.anzeige.getMatchroundcomp().removeLastRound();
            	this.anzeige.getMatchroundcomp().updateRounds();
            	this.anzeigesmall.getMatchroundcomp().removeLastRound();
            	this.anzeigesmall.getMatchroundcomp().updateRounds();
            	acontrol.notifyListeners(152, "Remove last round");
        	
        }
        // With rounds left, a confirmed new round resets the clock to the field's seconds and
        // sends 149, which update() uses to clear every sanction box. With no rounds left, only 45
        // is sent.
        if (source.equals(jbrnew)) {

        	if (Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > this.anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
        		if (OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"), this) == JOptionPane.YES_OPTION) {
                    if (!tfsec.getText().trim().equals("")) {

                        try {
                            seconds = Integer.parseInt(tfsec.getText().trim());
                        } catch (Exception e) {
                            seconds = 120;
                        }            
                    }
                    
                    
                    acontrol.notifyListeners(2, "" + seconds);
                    acontrol.notifyListeners(149, "");
                    acontrol.notifyListeners(41, "");
                }	
        	} else {
        		this.acontrol.notifyListeners(45, "");
        	}
            
            
        }
        // Switches between the one-row and two-row layouts. The grid is rebuilt from scratch each
        // time, the window is resized, and the choice is saved.
        if (source.equals(expendHide)) {
            // If the settings are visible, the click hides them.
            if (psettings11.isVisible()) {
                expendHide.setIcon(new javax.swing.ImageIcon("images/application_side_expand.png"));
                panelmain.removeAll();
                panelmain.setLayout(new GridLayout(1,2));
                panelmain.add(panel);
                panelmain.add(scpanzeigesmall);
                psettings11.setVisible(false);
                hideControlPanel();
                panelmain.validate();
                AnzeigePropertiesHelper.setHideoptions("true");
                AnzeigePropertiesHelper.saveAnzeigeProps();
            } else {
                // Adds back all four cells in the same order as initComponents.
                expendHide.setIcon(new javax.swing.ImageIcon("images/application_side_contract.png"));
                panelmain.removeAll();
                panelmain.setLayout(new GridLayout(2,2));
                panelmain.add(panel);
                panelmain.add(scpanzeigesmall);
                panelmain.add(scpsettings1);
                panelmain.add(panelsettings);
                psettings11.setVisible(true);
                expandControlPanel();
                
                panelmain.validate();
                AnzeigePropertiesHelper.setHideoptions("false");
                AnzeigePropertiesHelper.saveAnzeigeProps();
            }
        }
        // Sends 42.
        if (source.equals(bsoundtest)) {
            acontrol.notifyListeners(42, "");
        }
        // Triggered by the button or by a menu command with the auto-adjust text; it fits the
        // large display to the external device.
        if (source.equals(bautoadjustgd) || cmd.equals(AnzeigeResource.getResourceString("general.autoadjust"))) {
            GrafikDeviceUtils.setExternalDeviceBounds(getAnzeigeMain());
        }
        if (cmd.equals("logo")) {
            new SettingsLogo(acontrol);
        }
        // System "5" scoring: aka plus sends 171 to 174 and minus 179 to 182; ao plus sends 175 to
        // 178 and minus 183 to 186; each is followed by 41.
        if (source.equals(b10)) {
            acontrol.notifyListeners(171, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(b4)) {
            acontrol.notifyListeners(172, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(b2)) {
            acontrol.notifyListeners(173, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(b1)) {
            acontrol.notifyListeners(174, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(mb10)) {
            acontrol.notifyListeners(179, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(mb4)) {
            acontrol.notifyListeners(180, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(mb2)) {
            acontrol.notifyListeners(181, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(mb1)) {
            acontrol.notifyListeners(182, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(b10ao)) {
            acontrol.notifyListeners(175, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(b4ao)) {
            acontrol.notifyListeners(176, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(b2ao)) {
            acontrol.notifyListeners(177, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(b1ao)) {
            acontrol.notifyListeners(178, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(mb10ao)) {
            acontrol.notifyListeners(183, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(mb4ao)) {
            acontrol.notifyListeners(184, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(mb2ao)) {
            acontrol.notifyListeners(185, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(mb1ao)) {
            acontrol.notifyListeners(186, "");
            acontrol.notifyListeners(41, "");
        }
        
        // 10-second timer in the aka colour with a warning of 100; batao does the same in the ao
        // colour.
        if (source.equals(bat)) {
            try {
                    SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol,true,MainConstants.getAKAColor());
                    tensecclock.setLocation((this.anzeige.getLocation().x + (this.anzeige.getWidth() / 2 - tensecclock.getWidth() / 2)), (this.anzeige.getLocation().y + (this.anzeige.getHeight() / 2 - tensecclock.getHeight() / 2)));

                    tensecclock.setTime(10);
                    tensecclock.setWarn(100);
                    tensecclock.reset();
                    new SimpleClockPanel(tensecclock);
                    Thread counterThread = new Thread(tensecclock, "10SecClock");
                    counterThread.start();

                } catch (Exception e) {
                }
            
        }
        if (source.equals(batao)) {
            
            try {
                    SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol,true,MainConstants.getAOColor());
                    tensecclock.setLocation((this.anzeige.getLocation().x + (this.anzeige.getWidth() / 2 - tensecclock.getWidth() / 2)), (this.anzeige.getLocation().y + (this.anzeige.getHeight() / 2 - tensecclock.getHeight() / 2)));

                    tensecclock.setTime(10);
                    tensecclock.setWarn(100);
                    tensecclock.reset();
                    new SimpleClockPanel(tensecclock);
                    Thread counterThread = new Thread(tensecclock, "10SecClock");
                    counterThread.start();

                } catch (Exception e) {
                }
        }

        
        // Kendo buttons: aka sends 197 to 201 and minus 202 to 206; ao sends 207 to 211 and minus
        // 212 to 216; each is followed by 41.
        if (source.equals(kendo_m)) {
            acontrol.notifyListeners(197, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_m_m)) {
            acontrol.notifyListeners(202, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(kendo_k)) {
            acontrol.notifyListeners(198, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_k_m)) {
            acontrol.notifyListeners(203, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(kendo_d)) {
            acontrol.notifyListeners(199, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_d_m)) {
            acontrol.notifyListeners(204, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(kendo_t)) {
            acontrol.notifyListeners(200, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_t_m)) {
            acontrol.notifyListeners(205, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(kendo_h)) {
            acontrol.notifyListeners(201, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_h_m)) {
            acontrol.notifyListeners(206, "");
            acontrol.notifyListeners(41, "");
        }
        
        
        if (source.equals(kendo_m_ao)) {
            acontrol.notifyListeners(207, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_m_m_ao)) {
            acontrol.notifyListeners(212, "");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(kendo_k_ao)) {
            acontrol.notifyListeners(208, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_k_m_ao)) {
            acontrol.notifyListeners(213, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_d_ao)) {
            acontrol.notifyListeners(209, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_d_m_ao)) {
            acontrol.notifyListeners(214, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_t_ao)) {
            acontrol.notifyListeners(210, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_t_m_ao)) {
            acontrol.notifyListeners(215, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_h_ao)) {
            acontrol.notifyListeners(211, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(kendo_h_m_ao)) {
            acontrol.notifyListeners(216, "");
            acontrol.notifyListeners(41, "");
        }
        
        // Flips the property: "false" becomes "true", and any other value becomes "false". The
        // round row then follows the new value.
        if (cmd.equals("Hide Rounds")) {
        	if (AnzeigePropertiesHelper.getPphiderounds().equals("false")) {
        		AnzeigePropertiesHelper.setPphiderounds("true");
        	} else {
        		AnzeigePropertiesHelper.setPphiderounds("false");
        	}
        	AnzeigePropertiesHelper.saveAnzeigeProps();
        	checkHideRounds();
        }
    }
    /**
     * Shrinks to half the height plus 50, keeping the position, then maximises.
     */
    private void hideControlPanel() {
        Point locpoint=this.getLocation();
        // A height of 1000 becomes 550, and expandControlPanel turns 550 back into 1000. An odd
        // height loses one pixel on the round trip.
        this.setSize(this.getWidth(), this.getHeight()/2+HIDE_ADD_DIFF);
        this.setLocation(locpoint);
        setExtendedState(MAXIMIZED_BOTH);
    }
    
    /**
     * Reverses hideControlPanel's size change, reapplies the look and feel to the whole frame,
     * then maximises.
     */
    private void expandControlPanel() {
        Point locpoint=this.getLocation();
        this.setSize(this.getWidth(), (this.getHeight()-HIDE_ADD_DIFF)*2);
        this.setLocation(locpoint);
        
        initLookAndFeel();
        setExtendedState(MAXIMIZED_BOTH);
    }
    
    /**
     * Puts bstart in the single slot; the repaint calls redraw it at once.
     */
    private void showStartClockButton(){
        pclockstartstop.removeAll();
        pclockstartstop.add(bstart);
        bstart.repaint();
        pclockstartstop.repaint();
    }
    
    private void showStopClockButton(){
        pclockstartstop.removeAll();
        pclockstartstop.add(bstop);
        bstop.repaint();
        pclockstartstop.repaint();
    }
    
    /**
     * Runs for every event sent through the controller, including those this frame sends itself.
     * Each handled number is a separate if, and numbers not listed do nothing.
     */
    @Override
    public void update(int event, String message) {
        // Clock running: shows bstop and locks reset, the seconds field, reset-all, resolution and
        // new round.
        if (event == 0) {
        	showStopClockButton();
            breset.setEnabled(false);
            tfsec.setEnabled(false);
            bresetall.setEnabled(false);
            bresol.setEnabled(false);
            lclockrunning.setIcon(new javax.swing.ImageIcon("images/clock_running.gif"));
            jbrnew.setEnabled(false);
        }
        // Clock stopped: unlocks those controls and clears the running icon.
        if (event == 1) {
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            lclockrunning.setIcon(null);
            jbrnew.setEnabled(true);
        }
        
        // Like event 1, but leaves the seconds field and the running icon unchanged.
        if (event == 2) {
            showStartClockButton();
            breset.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            jbrnew.setEnabled(true);
        }
        // Full reset: unlocks the controls, clears all 24 sanction boxes, sends 87 and stops both
        // rotation timers.
        if (event == 44) {
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            jbrnew.setEnabled(true);
            cb_c1_c.setSelected(false);
            cb_c1_k.setSelected(false);
            cb_c1_hc.setSelected(false);
            cb_c1_h.setSelected(false);

            cb_c2_c.setSelected(false);
            cb_c2_k.setSelected(false);
            cb_c2_hc.setSelected(false);
            cb_c2_h.setSelected(false);

            cb_c3_c.setSelected(false);
            cb_c3_k.setSelected(false);
            cb_c3_hc.setSelected(false);
            cb_c3_h.setSelected(false);

            cb_c1_c_ao.setSelected(false);
            cb_c1_k_ao.setSelected(false);
            cb_c1_hc_ao.setSelected(false);
            cb_c1_h_ao.setSelected(false);

            cb_c2_c_ao.setSelected(false);
            cb_c2_k_ao.setSelected(false);
            cb_c2_hc_ao.setSelected(false);
            cb_c2_h_ao.setSelected(false);

            cb_c3_c_ao.setSelected(false);
            cb_c3_k_ao.setSelected(false);
            cb_c3_hc_ao.setSelected(false);
            cb_c3_h_ao.setSelected(false);
            // Sent from inside update(), so listeners receive 87 while 44 is still being handled.
            acontrol.notifyListeners(87, "");
            
            if (akaRotationThread != null) {
                akaRotationThread.stopThread();
            }
            if (aoRotationThread != null) {
                aoRotationThread.stopThread();
            } 
        }
        
        // New-round reset: clears the sanction boxes as 44 does, but does not touch jbrnew or the
        // rotation timers, then sends 150.
        if (event == 149) {
        	showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            cb_c1_c.setSelected(false);
            cb_c1_k.setSelected(false);
            cb_c1_hc.setSelected(false);
            cb_c1_h.setSelected(false);

            cb_c2_c.setSelected(false);
            cb_c2_k.setSelected(false);
            cb_c2_hc.setSelected(false);
            cb_c2_h.setSelected(false);

            cb_c3_c.setSelected(false);
            cb_c3_k.setSelected(false);
            cb_c3_hc.setSelected(false);
            cb_c3_h.setSelected(false);

            cb_c1_c_ao.setSelected(false);
            cb_c1_k_ao.setSelected(false);
            cb_c1_hc_ao.setSelected(false);
            cb_c1_h_ao.setSelected(false);

            cb_c2_c_ao.setSelected(false);
            cb_c2_k_ao.setSelected(false);
            cb_c2_hc_ao.setSelected(false);
            cb_c2_h_ao.setSelected(false);

            cb_c3_c_ao.setSelected(false);
            cb_c3_k_ao.setSelected(false);
            cb_c3_hc_ao.setSelected(false);
            cb_c3_h_ao.setSelected(false);
            acontrol.notifyListeners(150, "");
        }
        
        // Reads the font size from the combo and applies it, with the trimmed names and category,
        // to the displays; then saves the size.
        if (event == 90) {
            // The combo holds Integers, so toString and parseInt turn the selection into an int.
            fontsizeakt = Integer.parseInt(fontsize.getSelectedItem().toString());
            this.anzeige.setNameFontSize(fontsizeakt);
            this.anzeige.setNames(taaka.getText().trim(), taao.getText().trim(),tfcategory.getText().trim());
            this.anzeigesmall.setNames(taaka.getText().trim(), taao.getText().trim(),tfcategory.getText().trim());
            AnzeigePropertiesHelper.setFontsizenames(""+this.fontsizeakt);
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        // Replaces both names with a fixed no-license text on both displays.
        if (event == 146) {
            this.anzeige.setNameFontSize(fontsizeakt);
            //NO VALID LICENSE
            this.anzeige.setNames("NO VALID LICENSE", "NO VALID LICENSE","");
            this.anzeigesmall.setNames("NO VALID LICENSE", "NO VALID LICENSE","");
        }
        
        if (event == 92) {
            taaka.setText("");
            taao.setText("");
            tfcategory.setText("");
        }

        // Select and clear codes from any sender tick or clear the matching box. setSelected fires
        // no action event, so nothing is sent again.
        if (event == 9) {
            cb_c1_c.setSelected(true);
        }
        if (event == 17) {
            cb_c1_c.setSelected(false);
        }

        if (event == 10) {
            cb_c1_k.setSelected(true);
        }
        if (event == 18) {
            cb_c1_k.setSelected(false);
        }
        if (event == 11) {
            cb_c1_hc.setSelected(true);
        }
        if (event == 19) {
            cb_c1_hc.setSelected(false);
        }
        if (event == 12) {
            cb_c1_h.setSelected(true);
        }
        if (event == 20) {
            cb_c1_h.setSelected(false);
        }


        if (event == 13) {
            cb_c2_c.setSelected(true);
        }
        if (event == 21) {
            cb_c2_c.setSelected(false);
        }
        if (event == 14) {
            cb_c2_k.setSelected(true);
        }
        if (event == 22) {
            cb_c2_k.setSelected(false);
        }
        if (event == 15) {
            cb_c2_hc.setSelected(true);
        }
        if (event == 23) {
            cb_c2_hc.setSelected(false);
        }
        if (event == 16) {
            cb_c2_h.setSelected(true);
        }
        if (event == 24) {
            cb_c2_h.setSelected(false);
        }

        if (event == 114) {
            cb_c3_c.setSelected(true);
        }
        if (event == 118) {
            cb_c3_c.setSelected(false);
        }

        if (event == 115) {
            cb_c3_k.setSelected(true);
        }
        if (event == 119) {
            cb_c3_k.setSelected(false);
        }

        if (event == 116) {
            cb_c3_hc.setSelected(true);
        }
        if (event == 120) {
            cb_c3_hc.setSelected(false);
        }

        if (event == 117) {
            cb_c3_h.setSelected(true);
        }
        if (event == 121) {
            cb_c3_h.setSelected(false);
        }


        if (event == 25) {
            cb_c1_c_ao.setSelected(true);
        }
        if (event == 33) {
            cb_c1_c_ao.setSelected(false);
        }

        if (event == 26) {
            cb_c1_k_ao.setSelected(true);
        }
        if (event == 34) {
            cb_c1_k_ao.setSelected(false);
        }

        if (event == 27) {
            cb_c1_hc_ao.setSelected(true);
        }
        if (event == 35) {
            cb_c1_hc_ao.setSelected(false);
        }

        if (event == 28) {
            cb_c1_h_ao.setSelected(true);
        }
        if (event == 36) {
            cb_c1_h_ao.setSelected(false);
        }


        if (event == 29) {
            cb_c2_c_ao.setSelected(true);
        }
        if (event == 37) {
            cb_c2_c_ao.setSelected(false);
        }

        if (event == 30) {
            cb_c2_k_ao.setSelected(true);
        }
        if (event == 38) {
            cb_c2_k_ao.setSelected(false);
        }

        if (event == 31) {
            cb_c2_hc_ao.setSelected(true);
        }
        if (event == 39) {
            cb_c2_hc_ao.setSelected(false);
        }

        if (event == 32) {
            cb_c2_h_ao.setSelected(true);
        }
        if (event == 40) {
            cb_c2_h_ao.setSelected(false);
        }

        if (event == 122) {
            cb_c3_c_ao.setSelected(true);
        }
        if (event == 126) {
            cb_c3_c_ao.setSelected(false);
        }

        if (event == 123) {
            cb_c3_k_ao.setSelected(true);
        }
        if (event == 127) {
            cb_c3_k_ao.setSelected(false);
        }

        if (event == 124) {
            cb_c3_hc_ao.setSelected(true);
        }
        if (event == 128) {
            cb_c3_hc_ao.setSelected(false);
        }
        
        if (event == 125) {
            cb_c3_h_ao.setSelected(true);
        }
        if (event == 129) {
            cb_c3_h_ao.setSelected(false);
        }

        // 148 always mirrors; 97 mirrors only when getPpusesimpledesign() is not "false". The
        // current side is read from pakap's second component, so taking either branch flips it.
        if ((event == 97 || event == 148) && (event != 97 || !AnzeigePropertiesHelper.getPpusesimpledesign().equals("false"))) {
            // Currently unmirrored, so the rows are rebuilt with ao on the left half and aka on
            // the right.
            if (pakap.getComponent(1).getForeground()==MainConstants.getAKAColorControlPanel()) {
                paka.removeAll();
                pakas.removeAll();
                paos.removeAll();
                pmubobi.removeAll();
                pakap.removeAll();
                paop.removeAll();
                pbuttons.removeAll();
                pbuttonsrw.removeAll();
                // Every row is emptied and refilled in mirrored order. pmubobi is refilled even
                // when it is not on the panel.
                paos.add(cb_c2_h_ao);
                paos.add(cb_c2_hc_ao);
                paos.add(cb_c2_k_ao);
                paos.add(cb_c2_c_ao);
                paos.add(lc2);
                paos.add(cb_c2_c);
                paos.add(cb_c2_k);
                paos.add(cb_c2_hc);
                paos.add(cb_c2_h);

                pakas.add(cb_c1_h_ao);
                pakas.add(cb_c1_hc_ao);
                pakas.add(cb_c1_k_ao);
                pakas.add(cb_c1_c_ao);
                pakas.add(lc1);
                pakas.add(cb_c1_c);
                pakas.add(cb_c1_k);
                pakas.add(cb_c1_hc);
                pakas.add(cb_c1_h);
                
                
                pmubobi.add(cb_c3_h_ao);
                pmubobi.add(cb_c3_hc_ao);
                pmubobi.add(cb_c3_k_ao);
                pmubobi.add(cb_c3_c_ao);
                pmubobi.add(lc3);
                pmubobi.add(cb_c3_c);
                pmubobi.add(cb_c3_k);
                pmubobi.add(cb_c3_hc);
                pmubobi.add(cb_c3_h);

                // The round and winner rows put the ao button first.
                pbuttonsrw.add(lround);
                pbuttonsrw.add(jbrwinner2);
                pbuttonsrw.add(jbrwinner1);
                pbuttonsrw.add(jbrwinnertie);
                pbuttonsrw.add(jbrnew);
                pbuttonsrw.add(jbremove);
                pbuttonsrw.add(lnorounds);
                pbuttonsrw.add(cbnorounds);
                
                pbuttons.add(jbwinner2);
                pbuttons.add(jbwinner1);
                pbuttons.add(cbwintypes);
                
                
                // Mirrors the scoring rows too, which puts an ao-coloured button at pakap's second
                // position.
                checkScoringButtonsMode(true);
                panel.revalidate();
                panel.repaint();
            } else {
                // Currently mirrored, so the order used by initComponents is restored.
                paka.removeAll();
                pakas.removeAll();
                paos.removeAll();
                pmubobi.removeAll();
                pakap.removeAll();
                paop.removeAll();
                pbuttons.removeAll();
                pbuttonsrw.removeAll();
                pakas.add(cb_c1_h);
                pakas.add(cb_c1_hc);
                pakas.add(cb_c1_k);
                pakas.add(cb_c1_c);
                pakas.add(lc1);
                pakas.add(cb_c1_c_ao);
                pakas.add(cb_c1_k_ao);
                pakas.add(cb_c1_hc_ao);
                pakas.add(cb_c1_h_ao);

                paos.add(cb_c2_h);
                paos.add(cb_c2_hc);
                paos.add(cb_c2_k);
                paos.add(cb_c2_c);
                paos.add(lc2);
                paos.add(cb_c2_c_ao);
                paos.add(cb_c2_k_ao);
                paos.add(cb_c2_hc_ao);
                paos.add(cb_c2_h_ao);

                pmubobi.add(cb_c3_h);
                pmubobi.add(cb_c3_hc);
                pmubobi.add(cb_c3_k);
                pmubobi.add(cb_c3_c);
                pmubobi.add(lc3);

                pmubobi.add(cb_c3_c_ao);
                pmubobi.add(cb_c3_k_ao);
                pmubobi.add(cb_c3_hc_ao);
                pmubobi.add(cb_c3_h_ao);

                pbuttonsrw.add(lround);
                pbuttonsrw.add(jbrwinner1);
                pbuttonsrw.add(jbrwinner2);
                pbuttonsrw.add(jbrwinnertie);
                pbuttonsrw.add(jbrnew);
                pbuttonsrw.add(jbremove);
                pbuttonsrw.add(lnorounds);
                pbuttonsrw.add(cbnorounds);
                
                pbuttons.add(jbwinner1);
                pbuttons.add(jbwinner2);
                pbuttons.add(cbwintypes);
                
                checkScoringButtonsMode(false);
                panel.revalidate();
                panel.repaint();
            }
            // Sets the flags again wherever the large display shows no flag icon.
            updateSelectedCountries();
        }
        
        // Stops the clock by clicking bstop, so it takes the same path as the button and sends 1.
        if (event == 43) {
            bstop.doClick();
        }
        
        //Special IS Events
        if (event == 155) {
            // Each mode event relabels the sanction boxes. 156, 158, 162, 170 and 189 all return
            // them to the default labels.
            setSanctionSKIFMode();
        }
        
        if (event == 157) {
            setSanctionSKIFModeFinal();
        }
        
        if (event == 161) {
            setSanctionUWKMode();
        }
        
        if (event == 169) {
            setSanctionItkfMode();
        }
        
        if (event == 188) {
            setSanctionWKCMode();
        }
        
        if (event == 156 || event == 158 || event == 162 || event == 170 || event == 189) {
        	setSanctionModeDefault();
        }
    }

    /**
     * Handles the system radio items, the text-option combo and the two nation combos.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        Object source = itemEvent.getSource();
        
        // Only the SELECTED half of a radio change counts, so each switch is handled once.
        if (itemEvent.getSource() instanceof JRadioButtonMenuItem && itemEvent.getStateChange() == ItemEvent.SELECTED) {
        	JRadioButtonMenuItem cb = (JRadioButtonMenuItem) itemEvent.getSource();
        	
        	try {
        	// Maps each item's command to a system value from "0" to "5" and saves it. An unknown
        	// command saves the previous value unchanged.
        	if (cb.getActionCommand().equals("Ippon Shobu")) {
        		AnzeigePropertiesHelper.setIssystem("0");
        	} 
        	if (cb.getActionCommand().equals("Nihon Shobu")) {
        		AnzeigePropertiesHelper.setIssystem("1");
        	}
        	if (cb.getActionCommand().equals("Sanbon Shobu")) {
        		AnzeigePropertiesHelper.setIssystem("2");
        	}
        	if (cb.getActionCommand().equals("Ippon-Han")) {
        		AnzeigePropertiesHelper.setIssystem("3");
        	}
        	if (cb.getActionCommand().equals("Rotation")) {
        		AnzeigePropertiesHelper.setIssystem("4");
        	}
        	if (cb.getActionCommand().equals("Kogo Kumite")) {
        		AnzeigePropertiesHelper.setIssystem("5");
        	}
        	AnzeigePropertiesHelper.saveAnzeigeProps();
        	
        	} catch (Exception ex) {
        		ex.printStackTrace();
        	}
            // After a system change, the rotation buttons and scoring rows follow the new system
            // while keeping the current side.
            checkRotationButtons();
            if (pakap.getComponent(1).getForeground()==MainConstants.getAKAColorControlPanel()) {
                checkScoringButtonsMode(false);
            } else {
            	checkScoringButtonsMode(true);
            }
            
            // Sent once the layout matches the new system.
            acontrol.notifyListeners(187, "");
            
        }
        
        // Index 0 stores "false", any other index stores "true", and the properties are saved.
        if (source.equals(cbtextoption)) {
            if (cbtextoption.getSelectedIndex()==0) {
                AnzeigePropertiesHelper.setPpfixedtext("false");
            } else {
                AnzeigePropertiesHelper.setPpfixedtext("true");
            }
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        // A change in either combo updates both flags. Combos fire for both deselection and
        // selection, so this can run twice per change.
        if (source.equals(this.cbnation) || source.equals(this.cbnation2)) {

            // Index 0 clears that side's text instead of setting a flag.
            if (this.cbnation.getSelectedIndex() > 0) {
                this.anzeige.setFlagAka(MainConstants.NATIONSKURZ[this.cbnation.getSelectedIndex() - 1]);
                this.anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[this.cbnation.getSelectedIndex() - 1]);
            } else {
                this.anzeige.setAkaText("");
                this.anzeigesmall.setAkaText("");
            }
            if (this.cbnation2.getSelectedIndex() > 0) {
                this.anzeige.setFlagAo(MainConstants.NATIONSKURZ[this.cbnation2.getSelectedIndex() - 1]);
                this.anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[this.cbnation2.getSelectedIndex() - 1]);
            } else {
                this.anzeige.setAoText("");
                this.anzeigesmall.setAoText("");
            }

        }


    }
    /**
     * Only fills in flags missing on the large display; a flag already shown is left alone.
     */
    public void updateSelectedCountries() {
        if (this.cbnation.getSelectedIndex() > 0 && this.anzeige.getAka().getIcon()==null) {
            this.anzeige.setFlagAka(MainConstants.NATIONSKURZ[this.cbnation.getSelectedIndex() - 1]);
            this.anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[this.cbnation.getSelectedIndex() - 1]);
        }
        if (this.cbnation2.getSelectedIndex() > 0 && this.anzeige.getAo().getIcon()==null) {
            this.anzeige.setFlagAo(MainConstants.NATIONSKURZ[this.cbnation2.getSelectedIndex() - 1]);
            this.anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[this.cbnation2.getSelectedIndex() - 1]);
        }

    }
    /**
     * Stores the record sheet and the six positions for the winner buttons. It enables the buttons
     * only if the sheet is set and none of the six values is zero.
     */
    public void updateWriteModePosition(IDrawRecord mitschrift,int akax,int akay,int aox,int aoy,int xrel,int yrel) {
        this.mitschrift=mitschrift;
        this.akax=akax;
        this.akay=akay;
        this.aox=aox;
        this.aoy=aoy;
        this.xrel=xrel;
        this.yrel=yrel;
        
        if (mitschrift == null || akax == 0 || akay == 0 || aox == 0 || aoy ==0 || xrel==0 || yrel==0) {
        	jbwinner1.setEnabled(false);
        	jbwinner2.setEnabled(false);
        } else {
        	jbwinner1.setEnabled(true);
        	jbwinner2.setEnabled(true);
        }
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The master is created first, because the panel's constructor calls
        // AnzeigeMaster.getInstance().
        new AnzeigeMaster(false);
        // Standalone start: not embedded, and -1 asks for the external device's mode.
        new AnzeigeControlPanelIS(false,-1);
        System.out.println("Check for SOFTWARE updates...");
        // The update check and the license screen start after the panel is shown.
        Thread versioncheckthread=new Thread(new VersionCheckerTask());
        versioncheckthread.start();
        new SETLicenseInformationScreen(null);
    }
    /**
     * True when the layout is mirrored, judged from pakap's second component in the same way as
     * update().
     */
    public boolean isAkaRightSide() {
    	if (pakap.getComponent(1).getForeground()==MainConstants.getAKAColorControlPanel()) {
            return false;
        } else {
        	return true;
        }
    }
    /**
     * Only disables the buttons; updateWriteModePosition enables them again.
     */
    public void disableWinnerButtons() {
    	jbwinner1.setEnabled(false);
    	jbwinner2.setEnabled(false);
    }
    
    /**
     * Restores all three row labels and all 24 sanction texts from MainConstants, and enables the
     * fourth-level boxes.
     */
    private void setSanctionModeDefault(){
        
        lc1.setText(AnzeigeResource.getResourceString("general.penalty"));
        lc1.repaint();
        lc2.setText(AnzeigeResource.getResourceString("general.jogai"));
        lc2.repaint();
        lc3.setText(AnzeigeResource.getResourceString("general.mubobi"));
        lc3.repaint();
        
        this.cb_c1_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k.setText(MainConstants.get2SanctionTextShort());
        this.cb_c1_hc.setText(MainConstants.get3SanctionTextShort());
        this.cb_c1_h.setText(MainConstants.get4SanctionTextShort());
        
        this.cb_c1_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k_ao.setText(MainConstants.get2SanctionTextShort());
        this.cb_c1_hc_ao.setText(MainConstants.get3SanctionTextShort());
        this.cb_c1_h_ao.setText(MainConstants.get4SanctionTextShort());
        
        this.cb_c2_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c2_k.setText(MainConstants.get2SanctionTextShort());
        this.cb_c2_hc.setText(MainConstants.get3SanctionTextShort());
        this.cb_c2_h.setText(MainConstants.get4SanctionTextShort());
        
        this.cb_c2_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c2_k_ao.setText(MainConstants.get2SanctionTextShort());
        this.cb_c2_hc_ao.setText(MainConstants.get3SanctionTextShort());
        this.cb_c2_h_ao.setText(MainConstants.get4SanctionTextShort());

        this.cb_c3_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c3_k.setText(MainConstants.get2SanctionTextShort());
        this.cb_c3_hc.setText(MainConstants.get3SanctionTextShort());
        this.cb_c3_h.setText(MainConstants.get4SanctionTextShort());
        
        this.cb_c3_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c3_k_ao.setText(MainConstants.get2SanctionTextShort());
        this.cb_c3_hc_ao.setText(MainConstants.get3SanctionTextShort());
        this.cb_c3_h_ao.setText(MainConstants.get4SanctionTextShort());
        this.cb_c1_h.setEnabled(true);
        this.cb_c1_h_ao.setEnabled(true);
        this.cb_c2_h.setEnabled(true);
        this.cb_c2_h_ao.setEnabled(true);
        this.cb_c3_h.setEnabled(true);
        this.cb_c3_h_ao.setEnabled(true);
        
        repaintSanctions();
    }
    
    /**
     * Rows 2 and 3 get the numbers 1 to 3 and an empty, disabled fourth box. Only lc1 is
     * relabelled.
     */
    private void setSanctionSKIFMode() {
        lc1.setText(AnzeigeResource.getResourceString("general.penalty"));
        lc1.repaint();
        
        this.cb_c1_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k.setText(MainConstants.get2SanctionTextShort());
        this.cb_c1_hc.setText(MainConstants.get3SanctionTextShort());
        this.cb_c1_h.setText(MainConstants.get4SanctionTextShort());
        
        this.cb_c1_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k_ao.setText(MainConstants.get2SanctionTextShort());
        this.cb_c1_hc_ao.setText(MainConstants.get3SanctionTextShort());
        this.cb_c1_h_ao.setText(MainConstants.get4SanctionTextShort());
        
        //JOGAI
        this.cb_c2_c.setText("1");
        this.cb_c2_k.setText("2");
        this.cb_c2_hc.setText("3");
        this.cb_c2_h.setText("");
        
        this.cb_c2_c_ao.setText("1");
        this.cb_c2_k_ao.setText("2");
        this.cb_c2_hc_ao.setText("3");
        this.cb_c2_h_ao.setText("");
        
        //neste
        this.cb_c3_c.setText("1");
        this.cb_c3_k.setText("2");
        this.cb_c3_hc.setText("3");
        this.cb_c3_h.setText("");
        
        this.cb_c3_c_ao.setText("1");
        this.cb_c3_k_ao.setText("2");
        this.cb_c3_hc_ao.setText("3");
        this.cb_c3_h_ao.setText("");
        this.cb_c1_h.setEnabled(false);
        this.cb_c1_h_ao.setEnabled(false);
        this.cb_c2_h.setEnabled(false);
        this.cb_c2_h_ao.setEnabled(false);
        this.cb_c3_h.setEnabled(false);
        this.cb_c3_h_ao.setEnabled(false);
        
        repaintSanctions();
    }
    /**
     * Like SKIF mode, but rows 2 and 3 get a fourth step "4", and every fourth box is enabled.
     */
    private void setSanctionSKIFModeFinal() {
        lc1.setText(AnzeigeResource.getResourceString("general.penalty"));
        lc1.repaint();
        
        this.cb_c1_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k.setText(MainConstants.get2SanctionTextShort());
        this.cb_c1_hc.setText(MainConstants.get3SanctionTextShort());
        this.cb_c1_h.setText(MainConstants.get4SanctionTextShort());
        
        this.cb_c1_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k_ao.setText(MainConstants.get2SanctionTextShort());
        this.cb_c1_hc_ao.setText(MainConstants.get3SanctionTextShort());
        this.cb_c1_h_ao.setText(MainConstants.get4SanctionTextShort());
        
        //JOGAI
        this.cb_c2_c.setText("1");
        this.cb_c2_k.setText("2");
        this.cb_c2_hc.setText("3");
        this.cb_c2_h.setText("4");
        
        this.cb_c2_c_ao.setText("1");
        this.cb_c2_k_ao.setText("2");
        this.cb_c2_hc_ao.setText("3");
        this.cb_c2_h_ao.setText("4");
        
        //neste
        this.cb_c3_c.setText("1");
        this.cb_c3_k.setText("2");
        this.cb_c3_hc.setText("3");
        this.cb_c3_h.setText("4");
        
        this.cb_c3_c_ao.setText("1");
        this.cb_c3_k_ao.setText("2");
        this.cb_c3_hc_ao.setText("3");
        this.cb_c3_h_ao.setText("4");
        
        this.cb_c1_h.setEnabled(true);
        this.cb_c1_h_ao.setEnabled(true);
        this.cb_c2_h.setEnabled(true);
        this.cb_c2_h_ao.setEnabled(true);
        this.cb_c3_h.setEnabled(true);
        this.cb_c3_h_ao.setEnabled(true);
        
        repaintSanctions();
    }
    
    /**
     * Only row 2 keeps a usable fourth box; rows 1 and 3 have it emptied and disabled.
     */
    private void setSanctionUWKMode() {
        
        lc1.setText("ATENAI");
        lc1.repaint();
        
        
        
        
        this.cb_c1_c.setText("A");
        this.cb_c1_k.setText("ACH");
        this.cb_c1_hc.setText("AH");
        this.cb_c1_h.setText("");
        
        this.cb_c1_c_ao.setText("A");
        this.cb_c1_k_ao.setText("ACH");
        this.cb_c1_hc_ao.setText("AH");
        this.cb_c1_h_ao.setText("");
        
        //JOGAI
        this.cb_c2_c.setText("J1");
        this.cb_c2_k.setText("J2");
        this.cb_c2_hc.setText("JCH");
        this.cb_c2_h.setText("JH");
        
        this.cb_c2_c_ao.setText("J1");
        this.cb_c2_k_ao.setText("J2");
        this.cb_c2_hc_ao.setText("JCH");
        this.cb_c2_h_ao.setText("JH");
        
        //neste
        this.cb_c3_c.setText("M");
        this.cb_c3_k.setText("MCH");
        this.cb_c3_hc.setText("MH");
        this.cb_c3_h.setText("");
        
        this.cb_c3_c_ao.setText("M");
        this.cb_c3_k_ao.setText("MCH");
        this.cb_c3_hc_ao.setText("MH");
        this.cb_c3_h_ao.setText("");
        
        this.cb_c1_h.setEnabled(false);
        this.cb_c1_h_ao.setEnabled(false);
        this.cb_c2_h.setEnabled(true);
        this.cb_c2_h_ao.setEnabled(true);
        this.cb_c3_h.setEnabled(false);
        this.cb_c3_h_ao.setEnabled(false);
        
        repaintSanctions();    
    }
    
    /**
     * Sets fixed English row labels, and empties and disables the fourth box of every row.
     */
    private void setSanctionItkfMode() {
        lc1.setText("Penalty");
        lc1.repaint();
        lc2.setText("Jogai");
        lc2.repaint();
        lc3.setText("Kinshi");
        lc3.repaint();
        
        this.cb_c1_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k.setText("K2+C");
        this.cb_c1_hc.setText("C2+H");
        this.cb_c1_h.setText("");
        
        this.cb_c1_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c1_k_ao.setText("K2+C");
        this.cb_c1_hc_ao.setText("C2+H");
        this.cb_c1_h_ao.setText("");
        
        //JOGAI
        this.cb_c2_c.setText("J1");
        this.cb_c2_k.setText("J2");
        this.cb_c2_hc.setText(MainConstants.get3SanctionTextShort());
        this.cb_c2_h.setText("");
        
        this.cb_c2_c_ao.setText("J1");
        this.cb_c2_k_ao.setText("J2");
        this.cb_c2_hc_ao.setText(MainConstants.get3SanctionTextShort());
        this.cb_c2_h_ao.setText("");
        
        //neste
        this.cb_c3_c.setText(MainConstants.get1SanctionTextShort());
        this.cb_c3_k.setText("K2+C");
        this.cb_c3_hc.setText("C2+H");
        this.cb_c3_h.setText("");
        
        this.cb_c3_c_ao.setText(MainConstants.get1SanctionTextShort());
        this.cb_c3_k_ao.setText("K2+C");
        this.cb_c3_hc_ao.setText("C2+H");
        this.cb_c3_h_ao.setText("");
        
        this.cb_c1_h.setEnabled(false);
        this.cb_c1_h_ao.setEnabled(false);
        this.cb_c2_h.setEnabled(false);
        this.cb_c2_h_ao.setEnabled(false);
        this.cb_c3_h.setEnabled(false);
        this.cb_c3_h_ao.setEnabled(false);
        
        repaintSanctions();
    }
    
    /**
     * Only row 1 keeps a usable fourth box.
     */
    private void setSanctionWKCMode() {
    	lc1.setText("ATENAI");
        lc1.repaint();
        
        
        this.cb_c1_c.setText("A");
        this.cb_c1_k.setText("AC");
        this.cb_c1_hc.setText("AH");
        this.cb_c1_h.setText("AS");
        
        this.cb_c1_c_ao.setText("A");
        this.cb_c1_k_ao.setText("AC");
        this.cb_c1_hc_ao.setText("AH");
        this.cb_c1_h_ao.setText("AS");
        
        //JOGAI
        this.cb_c2_c.setText("J");
        this.cb_c2_k.setText("JC");
        this.cb_c2_hc.setText("JH");
        this.cb_c2_h.setText("");
        
        this.cb_c2_c_ao.setText("J");
        this.cb_c2_k_ao.setText("JC");
        this.cb_c2_hc_ao.setText("JH");
        this.cb_c2_h_ao.setText("");
        
        //neste
        this.cb_c3_c.setText("M");
        this.cb_c3_k.setText("MC");
        this.cb_c3_hc.setText("MH");
        this.cb_c3_h.setText("");
        
        this.cb_c3_c_ao.setText("M");
        this.cb_c3_k_ao.setText("MC");
        this.cb_c3_hc_ao.setText("MH");
        this.cb_c3_h_ao.setText("");
        
        this.cb_c1_h.setEnabled(true);
        this.cb_c1_h_ao.setEnabled(true);
        this.cb_c2_h.setEnabled(false);
        this.cb_c2_h_ao.setEnabled(false);
        this.cb_c3_h.setEnabled(false);
        this.cb_c3_h_ao.setEnabled(false);
        
        repaintSanctions();
    }
    /**
     * Repaints all 24 boxes so the new texts show at once.
     */
    private void repaintSanctions() {
        cb_c1_c.repaint();
        cb_c1_k.repaint();
        cb_c1_hc.repaint();
        cb_c1_h.repaint();

        cb_c1_c_ao.repaint();
        cb_c1_k_ao.repaint();
        cb_c1_hc_ao.repaint();
        cb_c1_h_ao.repaint();

        cb_c2_c.repaint();
        cb_c2_k.repaint();
        cb_c2_hc.repaint();
        cb_c2_h.repaint();

        cb_c2_c_ao.repaint();
        cb_c2_k_ao.repaint();
        cb_c2_hc_ao.repaint();
        cb_c2_h_ao.repaint();
        
        cb_c3_c.repaint();
        cb_c3_k.repaint();
        cb_c3_hc.repaint();
        cb_c3_h.repaint();

        cb_c3_c_ao.repaint();
        cb_c3_k_ao.repaint();
        cb_c3_hc_ao.repaint();
        cb_c3_h_ao.repaint();
    }
    
    /**
     * System "4" enables the rotation buttons and sends 165; any other system disables them and
     * sends 166.
     */
    private void checkRotationButtons() {
        if (AnzeigePropertiesHelper.getIssystem().equals("4")) {
            brotationaka.setEnabled(true);
            brotationao.setEnabled(true);
            acontrol.notifyListeners(165, "");
        } else {
            brotationaka.setEnabled(false);
            brotationao.setEnabled(false);
            acontrol.notifyListeners(166, "");
        }
    }
    
    /**
     * Empties the three score rows and refills them for the current system and side. Every branch
     * puts at least two components in pakap, which the side checks rely on.
     */
    private void checkScoringButtonsMode(boolean akaonright) {
        paka.removeAll();
        pakap.removeAll();
        paop.removeAll();
        // System "5": ten minus and timer buttons go into paka, and four plus buttons each into
        // pakap and paop.
        if (AnzeigePropertiesHelper.getIssystem().equals("5")) {
            if (akaonright) {
            
            paka.add(mb10ao);
            paka.add(mb4ao);
            paka.add(mb2ao);
            paka.add(mb1ao);
            paka.add(batao);
            paka.add(bat);
            paka.add(mb1);
            paka.add(mb2);
            paka.add(mb4);
            paka.add(mb10);
            pakap.add(b10ao);
            pakap.add(b4ao);
            pakap.add(b2ao);
            pakap.add(b1ao);
            
            paop.add(b1);
            paop.add(b2);
            paop.add(b4);
            paop.add(b10);
            } else {
            
            paka.add(mb10);
            paka.add(mb4);
            paka.add(mb2);
            paka.add(mb1);
            paka.add(bat);
            paka.add(batao);
            paka.add(mb1ao);
            paka.add(mb2ao);
            paka.add(mb4ao);
            paka.add(mb10ao);
            pakap.add(b10);
            pakap.add(b4);
            pakap.add(b2);
            pakap.add(b1);
            
            paop.add(b1ao);
            paop.add(b2ao);
            paop.add(b4ao);
            paop.add(b10ao);
            }
            
        } else {
            // Mirrored: the ao buttons go on the left.
            if (akaonright) {
            	if (AnzeigePropertiesHelper.getPpiskendomode().equals("true")) {
                    
                    
                    // GridLayout(1, 5) has a non-zero row count, so the column count is ignored
                    // and the ten buttons in paka still sit in one row. These layouts stay set for
                    // later calls.
                    pakap.setLayout(new GridLayout(1, 5));
                    pakap.add(kendo_h_ao);
                    pakap.add(kendo_t_ao);
                    pakap.add(kendo_d_ao);
                    pakap.add(kendo_k_ao);
                    pakap.add(kendo_m_ao);
                    
                    paop.setLayout(new GridLayout(1, 5));
                    paop.add(kendo_m);
                    paop.add(kendo_k);
    		paop.add(kendo_d);
    		paop.add(kendo_t);
                    paop.add(kendo_h);
                    
    		paka.setLayout(new GridLayout(1, 5));
                    paka.add(kendo_h_m_ao);
                    paka.add(kendo_t_m_ao);
                    paka.add(kendo_d_m_ao);
                    paka.add(kendo_k_m_ao);
                    paka.add(kendo_m_m_ao);
                    
                    paka.add(kendo_m_m);
                    paka.add(kendo_k_m);
                    paka.add(kendo_d_m);
                    paka.add(kendo_t_m);
                    paka.add(kendo_h_m);
            } else {
            
                    // Default system: the add, remove and rotation buttons go into paka, and two
                    // score buttons per side.
                    paka.add(baoadd);
                    paka.add(baoremove);
                    paka.add(brotationao);
                    paka.add(brotationaka);
                    paka.add(bakaremove);
                    paka.add(bakaadd);

    		pakap.add(baonihon);
    		pakap.add(baoippon);

    		paop.add(bakaippon);
    		paop.add(bakanihon);
            }
    		
            	} else {
            		if (AnzeigePropertiesHelper.getPpiskendomode().equals("true")) {
                        
                        
                        pakap.setLayout(new GridLayout(1, 5));
                        pakap.add(kendo_h);
                        pakap.add(kendo_t);
                        pakap.add(kendo_d);
                        pakap.add(kendo_k);
                        pakap.add(kendo_m);
                        
                        paop.setLayout(new GridLayout(1, 5));
                        paop.add(kendo_m_ao);
                        paop.add(kendo_k_ao);
                        paop.add(kendo_d_ao);
        		paop.add(kendo_t_ao);
                        paop.add(kendo_h_ao);
                        
        		paka.setLayout(new GridLayout(1, 5));
                        paka.add(kendo_h_m);
                        paka.add(kendo_t_m);
                        paka.add(kendo_d_m);
                        paka.add(kendo_k_m);
                        paka.add(kendo_m_m);
                        
                        paka.add(kendo_m_m_ao);
                        paka.add(kendo_k_m_ao);
                        paka.add(kendo_d_m_ao);
                        paka.add(kendo_t_m_ao);
                        paka.add(kendo_h_m_ao);
                            
                } else {
            	
                        
                    
                    paka.add(bakaadd);
                    paka.add(bakaremove);
                    paka.add(brotationaka);
                    paka.add(brotationao);
                    paka.add(baoremove);
                    paka.add(baoadd);
                    

                    pakap.add(bakanihon);
                    pakap.add(bakaippon);
                    
                    paop.add(baoippon);
                    paop.add(baonihon);
                } 
            	}
        }
        // revalidate lays out the new children, and repaint redraws them.
        panel.revalidate();
        panel.repaint();
    }
    
    /**
     * Saves first, then shows the saved value in the seconds field.
     */
    public void setMatchtime(String matchtime) {
    	AnzeigePropertiesHelper.setMatchtime(matchtime);
    	AnzeigePropertiesHelper.saveAnzeigeProps();
    	tfsec.setText(AnzeigePropertiesHelper.getMatchtime());
    }
    
    /**
     * Saves the count and selects it. Selecting runs the combo's listener, which saves again and
     * sends 154. A value outside 1 to 20 leaves the selection unchanged, and a non-numeric value
     * is still saved before its conversion fails and is ignored.
     */
    public void setRounds(String rounds) {
    	try {
    		AnzeigePropertiesHelper.setPpnumberofrounds(rounds);
        	AnzeigePropertiesHelper.saveAnzeigeProps();
    		cbnorounds.setSelectedItem(new Integer(AnzeigePropertiesHelper.getPpnumberofrounds()));
    	} catch (NumberFormatException nfex) {
    		
    	}
    	
    }
    
    public MainMenuAnzeige getMainmenu() {
        return mainmenu;
    }
    
    /**
     * Adds the empty entry first, then one name for each key of the master's map, in the map's
     * iteration order.
     */
    private void getWinTypes() {
    	Iterator<Integer> it=AnzeigeMaster.getInstance().getWintypes().keySet().iterator();
    	cbwintypes.addItem("");
    	while(it.hasNext()) {
    		int key=it.next();
    		cbwintypes.addItem(AnzeigeMaster.getInstance().getWintypes().get(key));
    	}
    }
    /**
     * Hidden rounds also force the rounds combo to its first entry, 1. That selection runs the
     * combo's listener, which saves 1 as the rounds count and sends 154. The properties are saved
     * in both cases.
     */
    private void checkHideRounds() {
    	if (AnzeigePropertiesHelper.getPphiderounds().equals("false")) {
    		pbuttonsrw.setVisible(true);
    	} else {
    		cbnorounds.setSelectedIndex(0);
    		pbuttonsrw.setVisible(false);
    	}
    	AnzeigePropertiesHelper.saveAnzeigeProps();
    }
}
