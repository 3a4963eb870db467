/*
 * Shows and records a running event log: the panel listens on the controller for numbered events,
 * turns each code it recognises into a line of text, and writes that line both to a
 * java.util.logging file and to a read-only, wrapping text area. The constructor first puts the
 * panel in the controller's listener list for its mode, then builds the scrolling text area, then
 * attaches a size-limited file handler, so update can use both outputs. For most codes, update
 * also calls back into the controller with event 113 and nearly the same text, without the
 * timestamp. Every call, matched or not, ends by moving the caret to the end of the text. Side
 * labels and sanction names come from MainConstants getters on each call.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.log.AnzeigeLogFormatter;
import org.belrerio.setppis.anzeigeIS.utils.DateUtils;

/**
 * Each instance is both the Swing panel that holds the log view and a listener on the controller,
 * and mode only picks which listener list it joins. All fields are set once during construction;
 * after that, only the text area's content and caret change.
 */
public class LogComponent extends JPanel implements IAnzeigeEventListener {

	/**
	 * Fixed value for Java serialization of the panel, which JPanel supports. Changing it makes
	 * earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = -3543036327030311388L;

	/**
	 * Read-only view of the log. Every update appends whole lines that end in a newline, so the
	 * text grows for the life of the panel and nothing here trims it.
	 */
	private JTextArea logArea;

	/**
	 * Assigned in initLogger before the file handler is created, so it is already non-null when
	 * opening the file fails. update calls it without a null check.
	 */
	private Logger logger;

	/**
	 * Supplies the listener list this panel joins, and receives the event 113 forwards sent from
	 * update.
	 */
	private AnzeigeControllerIS controller;

	/**
	 * Passed to getListenersLast to choose a listener list; nothing else reads it.
	 */
	private int mode;

	/**
	 * The calls run in a fixed order: registration, then the view, then the logger. update uses
	 * logArea and logger, which only the last two calls set, so both must have run before the
	 * controller delivers any event to this panel.
	 */
	public LogComponent(AnzeigeControllerIS acontrol, int mode) {
		this.mode = mode;
		this.controller = acontrol;
		registerPanel();
		initComponent();
		initLogger();
	}

	@Override
	public void registerPanel() {
		// Adds this panel to the list the controller returns for this mode. Nothing here checks
		// for an earlier call, so calling it again puts the same panel in that list a second time.
		controller.getListenersLast(mode).add(this);
	}

	/**
	 * Builds the view only and reads no other field. It must run before the first update, because
	 * update appends to logArea.
	 */
	public void initComponent() {

		// A 1x1 grid gives its only child, the scroll pane, the whole panel area, so the log
		// resizes with the panel.
		setLayout(new GridLayout(1, 1));

		// Five rows by 50 columns only sets the preferred size; the scroll pane lets the text run
		// past it.
		logArea = new JTextArea(5, 50);
		logArea.setTabSize(4);
		// With line wrap on, the area follows the viewport width, and word wrap breaks long
		// messages at spaces instead of mid-word.
		logArea.setLineWrap(true);
		logArea.setWrapStyleWord(true);
		// Nobody can type into the log; only the append calls in update change its text.
		logArea.setEditable(false);
		// Places the caret at the start of the still-empty text. update moves it to the end after
		// each call.
		logArea.setCaretPosition(0);

		add(new JScrollPane(logArea));
	}

	/**
	 * Logger.getLogger returns the one logger kept under this class name, so a handler added here
	 * stays on that shared logger for any code that looks it up by the same name. If opening the
	 * file throws IOException, the stack trace is printed and construction carries on. Because
	 * logger is already assigned by then, update still writes to the text area and to the parent
	 * loggers' handlers, but no record reaches the file and the formatter loop is skipped.
	 */
	public void initLogger() {
		try {
			logger = Logger.getLogger(LogComponent.class.getName());
			// One file of at most 1000000 bytes under exactly this name (a count above 1 would add
			// a generation number to the name). Append mode (true) keeps earlier content across
			// restarts. The path is relative, so it resolves against the working directory, and the
			// log folder must already exist.
			FileHandler file = new FileHandler(
					"log/point_panel_is.log", 1000000, 1, true);
			// With a count of 1, once the file passes the size limit the handler reopens the same
			// file empty instead of keeping an older copy.
			logger.addHandler(file);

			// Set custom format
			Handler[] handlers = logger.getHandlers();
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].setFormatter(new AnzeigeLogFormatter());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each check is a separate if on a distinct code, so at most one block runs per call, and
	 * unknown codes fall through to the caret move. A matched block builds its text and passes it
	 * to logger.info. It appends a DateUtils timestamp, a tag and the text to logArea, and most
	 * blocks also call notifyListeners with 113. Codes 95, 47, 88, 89, 93, 97, 152, 193, 194 and
	 * 217 to 236 are not forwarded. No branch handles 113, so a forwarded 113 that reaches this
	 * panel only moves the caret.
	 */
	@Override
	public void update(int event, String message) {
		// most entries are also forwarded to the listeners as event 113
		if (event == 95) {
			logger.info("Next is undo action " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] Next is undo action " + message + "\n");
		}
		// Example: event 46 with message "2:00" appends "<timestamp> [INFO] Start clock: 2:00" and
		// forwards "Start clock: 2:00" as event 113.
		if (event == 46) {
			logger.info("Start clock: " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] Start clock: " + message + "\n");
			controller.notifyListeners(113, "Start clock: " + message);
		}
		// Stopping the clock is written locally but, unlike start and reset, is not forwarded.
		if (event == 47) {
			logger.info("Stop clock: " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] Stop clock: " + message + "\n");
		}
		if (event == 48) {
			logger.info("Reset clock: " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] Reset clock: " + message + "\n");
			controller
					.notifyListeners(113, "Reset clock: " + message);
		}
		// Codes 49, 50 and 53 use the getAKALabelText text, and 51, 52 and 54 use the
		// getAOLabelText text. The getter is called on every event rather than cached in this
		// class.
		if (event == 49) {
			logger.info(MainConstants.getAKALabelText() + " add point: "
					+ message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] " + MainConstants.getAKALabelText() + " add point: " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " add point: " + message);
		}
		if (event == 50) {
			logger.info(MainConstants.getAKALabelText() + " remove point: "
					+ message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] " + MainConstants.getAKALabelText() + " remove point: "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove point: " + message);
		}
		// The file and the view say "reset points:", but the forwarded text says "reset point:".
		// Anything matching on the 113 text sees the singular form; code 54 below does the same.
		if (event == 53) {
			logger.info(MainConstants.getAKALabelText() + " reset points: "
					+ message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] " + MainConstants.getAKALabelText() + " reset points: "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " reset point: " + message);
		}
		// Same add, remove and reset pattern as 49, 50 and 53, with the getAOLabelText text in
		// place of getAKALabelText.
		if (event == 51) {
			logger.info(MainConstants.getAOLabelText() + " add point: " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] " + MainConstants.getAOLabelText() + " add point: " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " add point: " + message);
		}
		if (event == 52) {
			logger.info(MainConstants.getAOLabelText() + " remove point: " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] " + MainConstants.getAOLabelText() + " remove point: "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove point: " + message);
		}
		if (event == 54) {
			logger.info(MainConstants.getAOLabelText() + " reset points: " + message);
			logArea.append(DateUtils.getLogDateFormated()
					+ " [INFO] " + MainConstants.getAOLabelText() + " reset points: "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " reset point: " + message);
		}
		// Sanction blocks pair up by the getter they call. For this label, 55 to 58 use
		// get1SanctionText to get4SanctionText, and each removal code is the add code plus 8.
		// Example: 57 uses get3SanctionText, and its removal is 65.
		if (event == 55) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get1SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get1SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 63) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get1SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}

		// Second sanction getter for this label: 56 writes the add line and 64 the remove line.
		if (event == 56) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get2SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get2SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 64) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get2SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get2SanctionText() + " "
					+ message);
		}
		if (event == 57) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get3SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get3SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 65) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get3SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get3SanctionText() + " "
					+ message);
		}
		if (event == 58) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get4SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get4SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 66) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get4SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get4SanctionText() + " "
					+ message);
		}
		// Codes 59 to 62 and their removals 67 to 70 produce exactly the same text as 55 to 58 and
		// 63 to 66. Example: 60 and 56 both give the getAKALabelText text, " sanction ", the
		// get2SanctionText text and the message, so neither the log nor the forwarded text shows
		// which code arrived.
		if (event == 59) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get1SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get1SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 67) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get1SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get1SanctionText() + " "
					+ message);
		}
		if (event == 60) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get2SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get2SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 68) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get2SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 61) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get3SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get3SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 69) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get3SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 62) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get4SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get4SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 70) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get4SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// A third set for the same label: 130 to 133 add sanctions 1 to 4 and 134 to 137 remove
		// them. Here the removal code is the add code plus 4, and the text again matches the two
		// sets above.
		if (event == 130) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get1SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get1SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 134) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get1SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get1SanctionText() + " "
					+ message);
		}
		if (event == 131) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get2SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get2SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 135) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get2SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 132) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get3SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get3SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 136) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get3SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 133) {
			logger.info(MainConstants.getAKALabelText() + " sanction " + MainConstants.get4SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " sanction " + MainConstants.get4SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 137) {
			logger.info(MainConstants.getAKALabelText() + " remove sanction "
					+ MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " remove sanction " + MainConstants.get4SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAKALabelText()
					+ " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// The AO side repeats the layout with getAOLabelText: 71 to 74 add with get1SanctionText
		// to get4SanctionText, and 79 to 82 remove (plus 8). Example: 73 uses get3SanctionText,
		// and its removal is 81.
		if (event == 71) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 79) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 72) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 80) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 73) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 81) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 74) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 82) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		// Codes 75 to 78 and their removals 83 to 86 repeat the 71 to 74 and 79 to 82 text word
		// for word.
		if (event == 75) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 83) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 76) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 84) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 77) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 85) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 78) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 86) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// Third AO set: 138 to 141 add and 142 to 145 remove (plus 4), with the same text as the
		// two AO sets above.
		if (event == 138) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 142) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 139) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 143) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 140) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 144) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 141) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText()
					+ " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " "
					+ message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 145) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction "
					+ MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText()
					+ " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()
					+ " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// The forwarded text says "Reset Point Panel", not the "Reset all" written to the file and
		// the view.
		if (event == 87) {
			logger.info("Reset all " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset all "
					+ message + "\n");
			controller
					.notifyListeners(113, "Reset Point Panel " + message);
		}
		// The time warnings 88 and 89 are written locally only and are not forwarded.
		if (event == 88) {
			logger.info("Time warn! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Time warn! "
					+ message + "\n");
		}
		if (event == 89) {
			logger.info("Out of time! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Out of time! "
					+ message + "\n");
		}
		// Setting names is forwarded, but clearing them (93) is not.
		if (event == 91) {
			logger.info("Set names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set names "
					+ message + "\n");
			controller.notifyListeners(113, "Set names " + message);
		}
		if (event == 93) {
			logger.info("Clear names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Clear names "
					+ message + "\n");
		}
		// A fixed literal, not built from the MainConstants label getters the way the point and
		// sanction lines are.
		if (event == 97) {
			logger.info("Change side AKA -AO " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side AKA -AO "
					+ message + "\n");
		}
		// The file gets "Set encho sen", while the view and the forwarded text get "Set Enchosen",
		// so a search across the file and the view needs both spellings.
		if (event == 112) {
			logger.info("Set encho sen " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set Enchosen "
					+ message + "\n");
			controller.notifyListeners(113, "Set Enchosen " + message);
		}
		if (event == 150) {
			logger.info("New round " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] New round "
					+ message + "\n");
			controller.notifyListeners(113, "New round " + message);
		}
		// The message is the whole text with no prefix, and it is forwarded unchanged.
		if (event == 151) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
			controller.notifyListeners(113, message);
		}
		// Writes the same line as 151 but does not forward it.
		if (event == 152) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		// The [TIME] tag is part of the text given to logger.info, so the file record's level
		// stays INFO. In the view, it takes the place of the [INFO] tag. Not forwarded.
		if (event == 193 || event == 194) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}
		// Ten codes share one block that only puts the getAKALabelText text before the message.
		// Each code is compared on its own, so extending the range means adding another
		// comparison. Not forwarded.
		if (event == 217
				|| event == 218
				|| event == 219
				|| event == 220
				|| event == 221
				|| event == 222
				|| event == 223
				|| event == 224
				|| event == 225
				|| event == 226) {
			logger.info(MainConstants.getAKALabelText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAKALabelText() + " " + message + "\n");
		}
		// Same as the block above, for the getAOLabelText label and codes 227 to 236.
		if (event == 227
				|| event == 228
				|| event == 229
				|| event == 230
				|| event == 231
				|| event == 232
				|| event == 233
				|| event == 234
				|| event == 235
				|| event == 236) {
			logger.info(MainConstants.getAOLabelText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] "
					+ MainConstants.getAOLabelText() + " " + message + "\n");
		}

		// Runs on every call, including unknown codes. Setting the caret at the end of the text
		// makes the text area scroll so the newest line is in view.
		logArea.setCaretPosition(logArea.getText().length());

	}

}
