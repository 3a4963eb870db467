/*
 * An undecorated, always-on-top window counting down seconds, shown as minutes, a colon and two
 * second digits in three Segment7 panels. The constructor builds and shows the window, but
 * counting starts only when a caller runs run on its own thread. Each tick sleeps one delay,
 * decrements the shared secondsLeft, redraws the digits and reports through the controller.
 * Controller events reach update once registerPanel has added the frame to its mode's listener
 * group. Event 2 replaces the remaining time under the same lock the tick uses, and stopClock ends
 * the loop through the volatile running flag.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppis.anzeigeIS.utils.License;
import org.belrerio.setppis.anzeigeIS.version.Version;

/**
 * Anzeige fuer die Timerfunktion mit visueller Darstellung der Uhr
 *
 */

public class SimpleClockComponent  extends JFrame implements Runnable,IAnzeigeEventListener
{

	private int            mode = 3;
	
	private static final long serialVersionUID = -1295753154920288726L;

	/* Format */
	DecimalFormat        format 		  = new DecimalFormat("0");

	/* Hilfsvariablen */
	private volatile boolean  running;   
	/**
	 * Milliseconds slept per tick; the pause after expiry is twice this value.
	 */
	long                 delay            = 1000;

	/* Farben */
	private Color timerColor = MainConstants.TIMER_DEFAULT_COLOR;
	private Color backColor =   MainConstants.BACK_COLOR;
	
	/* Grunddaten Timer*/
	private int   initialSeconds          = 10;
	/**
	 * Written by the run thread and by update; the tick's decrement and event 2's assignment both
	 * synchronize on this.
	 */
	private volatile int secondsLeft      = initialSeconds;

	/* Visualisierung Segment Zeitanzeige */
	Segment7      minutesDisplay;
	Segment7      tensDisplay; 
	Segment7      unitsDisplay;
	JLabel        colonLabel; 
	
	/* Bezugsobjekt */
	private AnzeigeControllerIS controller;
	
	/* Logging */
	private boolean logging;
	
	/* Panels */
	private JPanel panel;
	/**
	 * When secondsLeft equals this after a tick, event 42 is sent if logging is on; the default 0
	 * coincides with the expiry tick.
	 */
	private int warnSeconds = 0;
	
	/* andere interne Elemente */
	// Elemente die Timer gleichlaufen muessen optional
	private ITimer timerLabel ;
	

    /**
     * Konstruktor
     *
     * @param mode
     * @param controller
     * @param logging
     * @param newcolor
     */
	public SimpleClockComponent(int mode, AnzeigeControllerIS controller, boolean logging, Color newcolor) {
		super();
		
		this.mode = mode;
		this.controller = controller;
		this.logging = logging;
		// A non-null colour later goes through checkBackgroundSimple, which keeps it; with null,
		// checkBackground picks a default timer colour.
		if (newcolor!=null) this.timerColor = newcolor;
		
		/* Titel und Position */
		this.setTitle(Version.getCopyright() + " ("+License.getLicense()+")");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a 600 by 300 window; on a 1920 by 1080 screen its origin is (660, 390).
		this.setBounds((screenSize.width-600) / 2,(screenSize.height-300) / 2,600,300);
			
		/* Icon */
		Image img = this.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker( this );
		mt.addImage( img, 0 );
		// Blocks until the icon is loaded; an interrupt just ends the wait, and the icon is set
		// anyway.
		try { mt.waitForAll(); } catch(InterruptedException e){}
		this.setIconImage( img );
		
		/* Konfiguration Farben */
		if(newcolor!=null)// Laufschrift independent
		{
		this.checkBackgroundSimple();
		}
		else
		{
		this.checkBackground();
		}
		setBackground(backColor);

		/* Panels */
		initComponent();
		// Frame.setUndecorated is allowed only while the frame is not displayable, so it has to
		// stay before setVisible.
		this.setUndecorated(true);
		
		/* Window */
		this.addWindowListener(new WindowAdapter()
		{
		     public void windowClosing(WindowEvent event)
		     {
		    	 // Clearing the running flag first lets the countdown thread leave its loop at its
		    	 // next check instead of ticking for a disposed window.
		    	 SimpleClockComponent.this.stopClock(); // Timer anhalten
		    	 SimpleClockComponent.this.setVisible(false);
		    	 SimpleClockComponent.this.dispose();
		     }
		});
		this.setVisible(true);
		this.setAlwaysOnTop(true);
	}
	
	/**
	 * Standardhintergrund setzen 
	 */
	public void checkBackground()
	{
	// Besides the background, this also replaces the timer colour, overriding any earlier value.
	if (!AnzeigePropertiesHelper.getBackground().equals("black"))
	{
	/* weisser Hintergrund */
	this.backColor = MainConstants.BACK_COLOR_WHITE;
	this.timerColor = MainConstants.TIMER_DEFAULT_COLOR_WHITE;
	}
	else
	{
	/* schwarzer Hintergrund */
	this.backColor = MainConstants.BACK_COLOR;
	this.timerColor = MainConstants.TIMER_DEFAULT_COLOR;
	}
	}
	
	/**
	 * Hintergrund setzen bezogen auf Laufschrift
	 */
	public void checkBackgroundSimple()
	{
	if (!AnzeigePropertiesHelper.getBackground().equals("black"))
	{
	/* weisser Hintergrund */
	this.backColor = MainConstants.BACK_COLOR_WHITE;
	}
	else
	{
	/* schwarzer Hintergrund */
	this.backColor = MainConstants.BACK_COLOR;		
	}
	}

	/**
	 * Listener registrieren
	 */
	public void registerPanel()
	{
		// Adds this frame to the controller's listener list for its mode so update receives that
		// group's events; the constructor does not call this.
		this.controller.getListeners(this.mode).add(this);
	}
	
	/**
	 * Initialisiere Timer
	 */
	public void initComponent() 
	{
		/* Panel Mitte */
		panel = new JPanel();
		panel.setOpaque(true);
		panel.setBackground(backColor);

		/* Visualisierungen */
		minutesDisplay = new Segment7(0,timerColor, timerColor, false, false, false, false,this.mode);
		tensDisplay = new Segment7(0,timerColor, timerColor, false, false,false, false,this.mode);
		unitsDisplay = new Segment7(0,timerColor,timerColor, false, false,false, false,this.mode);

		colonLabel = new JLabel(":");
		colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    colonLabel.setVerticalAlignment(SwingConstants.CENTER);
		colonLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		colonLabel.setForeground(timerColor);
		
		/* alles zum Panelen zusammensetzen */
		panel.add(minutesDisplay);
		panel.add(colonLabel);
		panel.add(tensDisplay);
		panel.add(unitsDisplay);
		
		JPanel jpmainhelp = new JPanel();
		jpmainhelp.setLayout(new GridLayout(1,1));
		jpmainhelp.add(panel);
		
		/* alles zum Framing zusammensetzen */
		this.add(jpmainhelp);

	}

	/**
	 * Zeitsteuerung
	 *
	 * @param seconds
	 */
	public void setTime(int seconds)
	{
		// Sets both the value reset returns to and the current value, without redrawing.
		initialSeconds = seconds;
		secondsLeft = initialSeconds;
	}
	
	/**
	 * Warnungszeiten
	 * 
	 * @param seconds
	 */
	public void setWarn(int seconds)
	{
		this.warnSeconds = seconds;
	}
	
	/**
	 * Zeitanzeige zuruecksetzen
	 */
	public void reset()
	{
		this.secondsLeft = this.initialSeconds;
		setTimeValue();
		repaintClock();
	}

	/**
	 * Ausfuehrender Code
	 */
	public void run() {
		// Each pass sleeps first, so the first decrement comes one delay after start. An interrupt
		// is swallowed and does not end the loop; only the running flag or reaching zero does.
		this.running = true;
		while (running && secondsLeft > 0) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException x) { }
			controller.notifyListeners(88, "TIMER: Seconds left:"+secondsLeft);
			// Rechecked after the sleep because stopClock may have run meanwhile; without it a
			// stopped clock would still lose one more second.
			if (running) {
				// Locked like a new time from event 2, so the tick cannot overwrite it.
				synchronized (this) {
					secondsLeft--;
				}
				setTimeValue();  // update Timer
				repaintClock();
				if(secondsLeft==warnSeconds)
				{
					if(this.logging)this.controller.notifyListeners(42,""+secondsLeft);
				}
				if (this.timerLabel!= null)
				{
				    this.timerLabel.updateTimerLabel(""+secondsLeft);
				}
			}
		}// while
		
		// Zero is reached by counting down or by starting at zero; a stop with time left skips the
		// expiry events and the pause.
		if (secondsLeft == 0) // Timer abgelaufen
		{
			if(this.logging)
			{
				this.controller.notifyListeners(43,""+secondsLeft);
				this.controller.notifyListeners(89,"");
			}
			try{
				Thread.sleep(delay*2);
			}catch(InterruptedException e){}
	    }
    } //run

	/**
	 * Timer anhalten
	 */
	public void stopClock() {
		this.running = false;
		controller.notifyListeners(88, "TIMER: Stop Timer!");
	}

	/**
	 * Ziffern aus den verbleibenden Sekunden setzen
	 */
	public void setTimeValue() 
	{
		// Splits seconds into minutes and two second digits: 125 gives 2, then (125-120)/10 = 0
		// and 125-120-0 = 5, shown as 2:05.
		int minval = secondsLeft/(60);
		int sek1val = (secondsLeft - (minval*60))/10;
		int sek2val = secondsLeft - (minval*60) - sek1val*10;
		
		minutesDisplay.setValue(minval);
		tensDisplay.setValue(sek1val);
		unitsDisplay.setValue(sek2val);
	}

	/**
	 * Zeitanzeige neu zeichnen
	 */
	public void repaintClock() {
		minutesDisplay.repaint();
		tensDisplay.repaint();
		unitsDisplay.repaint();
	}

	/**
	 * Wert ausweisen
	 * 
	 * @return
	 */
	public int getSecoundsact() {
		return secondsLeft;
	}

	/**
	 * Wert setzen
	 * 
	 * @param secoundsact
	 */
	public void setSecoundsact(int secoundsact) {
		// Does not redraw; the digits change at the next tick or reset.
		this.secondsLeft = secoundsact;
	}

	/**
	 * Interface Methoden
	 * 
	 * @param event
	 * @param message
	 */
	public void update(int event, String message)
	 {
		 if(event==0)
		 {
			 if(this.logging)this.controller.notifyListeners(46,"Seconds left:"+getSecoundsact());
		 }
		 if(event==1)
		 {
			 this.stopClock();
			 if(this.logging)this.controller.notifyListeners(47,"Seconds left:"+getSecoundsact());
		 }
		 if(event==2)
		 {
			 synchronized (this)
			 {
				 try
				 {
				 // A message that is not an integer, such as "abc", falls back to 120 seconds.
				 this.secondsLeft = Integer.parseInt(message);
				 }catch(Exception ex) {
					 ex.printStackTrace();
					 this.secondsLeft = 120;
				 }
				 // setTime also makes the new value the target of later resets; reset then redraws
				 // outside the lock.
				 setTime(secondsLeft);
			 }
			 reset();
			 if(this.logging)this.controller.notifyListeners(48,"Seconds left:"+getSecoundsact());
		 }
	 }

	/**
	 * @return timerLabel
	 */
	public ITimer getTimerlabel()
	{
		return timerLabel;
	}

	/**
	 * @param timerlabel weiteres Label
	 */
	public void setTimerlabel(ITimer timerlabel) 
	{
		timerLabel = timerlabel;
	}
	
}
