/*
 * Shows a countdown as minutes, seconds and tenths on four Segment7 digits with a colon label, and
 * sends match-time events through the controller. The constructor picks the digit color, builds
 * the digits, registers on the listener list for displayMode and paints the starting time. run
 * counts remainingMillis down in 100 ms steps on the thread that calls it, repainting each step.
 * When logging, it also posts per-second, 30-second and zero events; stopClock ends the loop.
 * update handles events that set, reset or adjust the time. setTime and the +1 s and -1 s events
 * store the time in the controller, and run reads it back from there when it starts.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class ClockComponent extends JPanel implements Runnable,
		IAnzeigeEventListener {

	/**
	 * Index into the display-size font and factor arrays; it also selects which controller
	 * listener list receives this panel.
	 */
	private int displayMode = 3;
	// A daemon worker, so a clock that sent a per-second notice never keeps the JVM from exiting.
	private ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread worker = new Thread(r);
		worker.setDaemon(true);
		return worker;
	});
	private static final long serialVersionUID = -1295753154920288726L;

	DecimalFormat secondsFormat = new DecimalFormat("0");
	/** runs as long as clock has not reached 0 time **/
	private volatile boolean running;
	/**
	 * Sleep per countdown step; the amount subtracted is the measured elapsed time, not this
	 * value, so a late wake-up still counts fully.
	 */
	long tickMillis = 100;

	private Color timeColor = MainConstants.TIME_COLOR;
	// Time used by match round
	private long matchTimeMillis = MatchtimeHelper.getMatchtime() * 1000;
	// countdown loop variable in millis
	private volatile long remainingMillis = matchTimeMillis;

	Segment7 minutesSegment;
	Segment7 tensSegment;
	Segment7 unitsSegment;
	Segment7 tenthsSegment;
	JLabel colonLabel;

	private AnzeigeControllerIS controller;
	private boolean logging;
	
	public ClockComponent(Color color, int mode, AnzeigeControllerIS acontrol, boolean logging) {
		displayMode = mode;
		controller = acontrol;
		this.logging = logging;
		
		// Hintergrundfarbe setzen
		checkBackground(true);

		setOpaque(true);
		setBackground(color);
		// checkBackground must run before this, because the digits take timeColor when they are
		// created; setColor would fail before initComponent has built them.
		initComponent();
		//Hinzufügen Controller
		registerPanel();
		// Zeitwert setzen
		setTimeValue();
		// Clock komplett neu zeichnen
		repaintClock();
	}

	/**
	 * Hintergrundfarbe setzen
	 */
	public void checkBackground(boolean isidle) {
		// Idle gray is used only when isidle is true and the property is exactly "true". Otherwise
		// the color follows the background, with white digits for any value other than "black".
		// Only timeColor changes here; setColor must follow for the digits to show it.
		if (isidle && AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
			applyIdleColor();
		} else if (!AnzeigePropertiesHelper.getBackground()
					.equals("black")) {
				timeColor = MainConstants.TIME_COLOR_WHITE;
			} else {
				timeColor = MainConstants.TIME_COLOR;
			}
	}

	private void applyIdleColor() {
		if (!AnzeigePropertiesHelper.getBackground()
				.equals("black")) {
			timeColor = Color.GRAY;
		} else {
			timeColor = Color.LIGHT_GRAY;
		}
	}

	/**
	 * Pushes timeColor into every digit and the colon; needs initComponent to have created them.
	 */
	public void setColor() {
			minutesSegment.setColornofocus(timeColor);
			tensSegment.setColornofocus(timeColor);
			unitsSegment.setColornofocus(timeColor);
			colonLabel.setForeground(timeColor);
			tenthsSegment.setColornofocus(timeColor);
	}
	
	@Override
	public void registerPanel(){
		//Typsicherheit Controller
			controller.getListenersImp(displayMode).add(this);
	}
	
	/**
	 * All four digits start at 0. The tenths digit gets an extra "." string and a bold font of
	 * DISPLAY_SEGMENT_MAX_FACTOR times 10, aligned to the bottom. The add order gives the panel's
	 * order: minutes, colon, tens, units, tenths.
	 */
	public void initComponent() {
		minutesSegment = new Segment7(0, timeColor, timeColor, false, false,
				false, false,displayMode);
		tensSegment = new Segment7(0, timeColor, timeColor, false, false,
				false, false,displayMode);
		unitsSegment = new Segment7(0, timeColor, timeColor, false, false,
				false, false,displayMode);
		tenthsSegment = new Segment7(0, timeColor, timeColor, false, false,
				false, false,displayMode);
		tenthsSegment.setAddstr(".");

		colonLabel = new JLabel(":");
		colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
		colonLabel.setVerticalAlignment(SwingConstants.CENTER);
		colonLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[displayMode]);
		colonLabel.setForeground(timeColor);
		
		add(minutesSegment);
		add(colonLabel);
		add(tensSegment);
		add(unitsSegment);
		add(tenthsSegment);
		
		tenthsSegment.getLtime().setFont(new Font("Dialog", Font.BOLD, MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[displayMode]*10));
		tenthsSegment.getLtime().setVerticalAlignment(SwingConstants.BOTTOM);		
	}

	/**
	 * The parameter is in milliseconds; both callers in this class pass
	 * milliseconds.
	 */
	public void setTime(long millis) {
		// Match time and remaining time are both set, so a later reset returns to this value; the
		// controller's last time is updated because run starts from it.
		matchTimeMillis = millis;
		remainingMillis = matchTimeMillis;
		controller.setLasttime(remainingMillis);
	}

	/**
	 * Restores remainingMillis to matchTimeMillis and redraws, without touching running or the
	 * controller's last time.
	 */
	public void reset() {
		remainingMillis = matchTimeMillis;
		setTimeValue();
		repaintClock();
	}

	@Override
	public void run() {
		long systemtime;
		// run starts from controller.getLasttime(), not from remainingMillis, so a time stored by
		// setTime or the +1 s and -1 s events carries over; checkBackground(false) switches the
		// digits to the active color.
		running = true;
		//Akt Zeit starten
		remainingMillis = controller.getLasttime();
		//Hintergrundfarbe setzen
		checkBackground(false);
		//Farbe setzen
		setColor();
		//Zeichen neuzeichnen
		repaintClock();

		// Ends on stopClock or when the time reaches zero. An interrupt only shortens the current
		// sleep, and a stop takes effect after the sleep, at most one tick later.
		while (running && remainingMillis > 0) {
			// nanoTime measures the real sleep; a 100 ms sleep that lasts 103.7 ms takes 103 ms
			// off, since dividing the nanos by 1000000 truncates to whole ms.
			systemtime = System.nanoTime();
			try {
				Thread.sleep(tickMillis);
			} catch (InterruptedException ex) {
			}
			long systemtimenew = System.nanoTime();

			if (running) {
				// Time before this step, used to detect crossings. For example, 95050 to 94950
				// changes the whole second from 95 to 94 and fires event 190. 30020 to 29920
				// crosses 30000 and fires 42 and 88 once.
				long lastsecondsact = remainingMillis + 0;
				// Locked like the +1 s and -1 s events, so no tick or adjustment is lost.
				synchronized (this) {
					remainingMillis = remainingMillis
							- ((systemtimenew - systemtime) / 1000000);

					if (remainingMillis < 0) {
						remainingMillis = 0;
					}
				}
				setTimeValue();
				repaintClock();
				// Seit sich um eine Sekunde geändert
				// Nach Akt Zeit bleibt nur im Training und auf dem Log display
				if (lastsecondsact / 1000 != remainingMillis / 1000 && logging) {
					// Sent through the single-thread executor so the per-second notice does not
					// hold up the countdown loop and arrives in order; the seconds are taken now.
					String seconds = "" + getSecoundsact();
					executor.submit(() -> {
			            controller.notifyListeners(190, seconds);
			        });					
				}
				// Actiontime
				if (lastsecondsact >= 30000 && remainingMillis < 30000 && logging) {
					// Actiontime 30 timer setzen und konfigurieren.
					controller.notifyListeners(42, "" + getSecoundsact());
					controller.notifyListeners(88, "Seconds left:" + getSecoundsact());
				}
			}
		}
		// Only a logging clock writes its final time back to the controller.
		if (logging) {
			controller.setLasttime(remainingMillis);
		}
		// Reaching zero, rather than a stop, sends 43, 89 and 45; remainingMillis / 1000 is 0
		// here.
		if (remainingMillis == 0 && logging) {
			controller.notifyListeners(43, "" + remainingMillis / 1000);
			controller.notifyListeners(89, "");
			controller.notifyListeners(45, "" + remainingMillis / 1000);
		}
		// 500 ms later, if no new run has started, the digits are reloaded from the controller's
		// last time and reset to idle color.
		syncTimeDelayed();
		// Background wieder setzen -> Idle sonst normal
		checkBackground(true);
		setColor();
		// Refresh Panel
		repaintClock();
	}

	/**
	 * This method stops the clock.
	 */
	public void stopClock() {
		running = false;
	}

	/**
	 * Splits remainingMillis into digits. Example for 95300 ms: 95 s, minutes 1, tens (95-60)/10 =
	 * 3, units 95-90 = 5, tenths 300/100 = 3, shown as 1:35.3. Minutes are passed as one value, so
	 * 600000 ms gives minutes 10.
	 */
	public void setTimeValue() {

		int secondcount = (int) (remainingMillis / 1000);
		int minval = secondcount / 60;// wieviele minuten in der zahl vorhanden
		int sek1val = (secondcount - minval * 60) / 10;// zehnersekunden
		int sek2val = secondcount - ((minval * 60) + (sek1val * 10));// einser
																		// sekunden
		int sek3val = (int) ((remainingMillis - (secondcount * 1000)) / 100);

		minutesSegment.setValue(minval);
		tensSegment.setValue(sek1val);
		unitsSegment.setValue(sek2val);
		tenthsSegment.setValue(sek3val);
	}

	public void repaintClock() {

		minutesSegment.repaint();
		tensSegment.repaint();
		unitsSegment.repaint();
		tenthsSegment.repaint();
	}

	/**
	 * Rounds partial seconds up: 95300 gives 96 and 95000 gives 95, so the count in messages
	 * reaches 0 only at exactly zero.
	 */
	public int getSecoundsact() {
		int seconds = 0;
		if (remainingMillis % 1000 == 0) {
			seconds = (int) remainingMillis / 1000;
		} else {
			seconds = (int) (remainingMillis / 1000) + 1;
		}
		return seconds;
	}
	
	@Override
	public void update(int aEvent, String aMessage) {
		// Events 0 and 1 only log the seconds left, as 46 and 47.
		if (aEvent == 0) {
			if (logging){
				controller.notifyListeners(46, "Seconds left:" + getSecoundsact());
			}
		}
		if (aEvent == 1) {
			if (logging){
				controller.notifyListeners(47, "Seconds left:" + getSecoundsact());
			}
		}
		if (aEvent == 2) {
			// aMessage is seconds, with optional decimals; times 10 and intValue keeps whole
			// tenths, so "90.55" gives 905 and then 90500 ms. Any failure falls back to 120000 ms.
			// setTime then makes this the match time as well.
			try {
				BigDecimal dec = new BigDecimal(aMessage)
						.multiply(new BigDecimal(10));
				remainingMillis = dec.intValue() * 100;
			} catch (Exception e) {
				e.printStackTrace();
				remainingMillis = 120000;
			}
			setTime(remainingMillis);
			reset();
			if (logging){
				controller.notifyListeners(48, "Seconds left:" + getSecoundsact());
			}
		}
		// Stops the loop and returns the digits to match time.
		if (aEvent == 44) {
			stopClock();
			reset();
		}
		if (aEvent == 111) {
			// The custom time property is read as whole seconds; an empty string gives 60 s.
			if(!AnzeigePropertiesHelper
					.getPpisenchosentimecustom().equals("")){
				setTime(Integer.parseInt(AnzeigePropertiesHelper
						.getPpisenchosentimecustom()) * 1000);
			} else {
				setTime(1*60*1000);
			}
			reset();
		}
		
		if (aEvent == 191) {
			// Locked like the countdown step, so the added second is not lost to a concurrent
			// subtraction; it is stored in the controller so a restarted run keeps it.
			synchronized (this) {
				remainingMillis = remainingMillis + 1000;
				controller.setLasttime(remainingMillis);
			}
			setTimeValue();
			repaintClock();
			if (logging){
				controller.notifyListeners(193, " ADD 1 SECOND -> Seconds left:" + getSecoundsact());
			}					
		}
		
		if (aEvent == 192) {
			// Stops at zero, like the countdown, so the time never goes negative.
			synchronized (this) {
				remainingMillis = Math.max(0, remainingMillis - 1000);
				controller.setLasttime(remainingMillis);
			}
			setTimeValue();
			repaintClock();
			if (logging){
				controller.notifyListeners(194, " REMOVE 1 SECOND -> Seconds left:" + getSecoundsact());
			}
		}
	}
		
	public boolean isRunningTrue() {
		return running;
	}

	public long getSecoundsactNormal() {
		return remainingMillis;
	}

	/**
	 * Minutes and seconds from remainingMillis, with minutes taken mod 60; 95300 ms gives "1:35".
	 */
	public String getFormatedDateStringShort() {

		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal())
				% 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal())
				% 60;

		return String.format("%01d:%02d", min, sec);
	}

	/**
	 * Same, plus tenths: 95300 gives "1:35.3" and 605000 gives "10:05.0"; the two-digit minute
	 * format applies only from 10 minutes on.
	 */
	public String getFormatedDateStringShortLong() {

		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal())
				% 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal())
				% 60;
		int secondcount = (int) (remainingMillis / 1000);
		int sek3val = (int) ((remainingMillis - (secondcount * 1000)) / 100);
		String toRet = String.format("%02d:%02d.%01d", min, sec, sek3val);
		if (min < 10) {
			toRet = String.format("%01d:%02d.%01d", min, sec, sek3val);
		}
		return toRet;
	}

	/**
	 * Takes whole seconds, not ms: 95 gives "1:35".
	 */
	public static String getFormatedDateStringShort(int seconds) {

		long min = TimeUnit.MILLISECONDS.toMinutes(seconds * 1000) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds * 1000) % 60;

		return String.format("%01d:%02d", min, sec);
	}

	/**
	 * Pads minutes to two digits: 95 gives "01:35".
	 */
	public static String getFormatedDateStringShortMMSS(int seconds) {

		long min = TimeUnit.MILLISECONDS.toMinutes(seconds * 1000) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds * 1000) % 60;

		return String.format("%02d:%02d", min, sec);
	}
	
	// Hilfemethode um die Zeit nach Stopp verzögert zu setzen
	public void syncTimeDelayed() {
		// A new Timer thread is created on each call; the task cancels it, so the thread ends once
		// the task has run.
		Timer timer = new Timer("Timer");
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Skips the resync if a new run has started within the delay, so a running
				// countdown is not set back to the stored time.
				if (!isRunningTrue()) {
					remainingMillis = controller.getLasttime();
					// Zeitwert setzen
					setTimeValue();
					// Hintergrundfarbe setzen
					checkBackground(true);
					// Farbe setzen
					setColor();
					// Zeichen neuzeichnen
					repaintClock();
					System.out.println("Clock synced "+remainingMillis+" -> "+getFormatedDateStringShortLong());
				}
				timer.cancel();
			}
		};

		long delay = 500L;
		timer.schedule(task, delay);
	}	
}
