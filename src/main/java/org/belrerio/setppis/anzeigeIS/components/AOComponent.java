/*
 * Shows one side's score as a Swing panel: two seven-segment displays, two caption labels and, in
 * kendo mode, a row of circle labels. The constructor builds the children and registers the panel
 * with the controller under its display mode, after which update() receives integer event ids and
 * changes the shared counters points, ipponCount and wazariCount. Every change goes through
 * updatePoints, which rereads the property settings on each call and pushes the counters to the
 * segments and labels. Colour changes come from two sources: the run() loop, which toggles colours
 * until stopBlink, and a short two-cycle SwingWorker after a point is scored.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.circlejabel.JCircleLabelScores;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

/**
 * Component für die Anzeige der Punkte
 * 
 */
public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener{
	private static final long serialVersionUID = -1295753154920288726L;
	
	// Mode des 7Segments
	private int displayMode = 3;
	
	// Standard Foreground Color
	private Color defaultColor = MainConstants.getAOColor();
	
	// Blink Color
	private Color blinkColor;
	
	// Zwei Punkte Anzeigen
	Segment7 firstSegment;
	Segment7 secondSegment;
	
	// Punkte
	private int points = 0;
	/**
	 * Kept apart from points: in systems other than "5" these counts drive the two segments and
	 * the WKC label, while points holds the weighted total that system "5" shows as tens and
	 * units.
	 */
	private int ipponCount = 0;
	private int wazariCount = 0;
	
	// Schalter für Blinken aktiv
	private volatile boolean blinking;
	
	// Verzögerung zwischen dem Blinken
	private long blinkDelay = 500;
	
	// Referenz auf den Controller
	private AnzeigeControllerIS controller;
	
	// Log
	private boolean logging;
	
	/**
	 * Caption labels beside the segments; checkLabels and setWKCMode rewrite their text for the
	 * active mode, and in WKC mode waLabel carries a two-line HTML summary of both counts.
	 */
	private JLabel ipLabel;
	private JLabel waLabel;
	
	/**
	 * One circle label per kendo score, in order of entry. The list decides what is shown, but
	 * kendoPanel only reflects it after updateKendoPoints rebuilds the panel.
	 */
	private ArrayList<JCircleLabelScores> kendoScores = new ArrayList<>();
	
	/**
	 * Added to this panel only in kendo mode (see initComponent); otherwise it is filled but never
	 * shown.
	 */
	private JPanel kendoPanel = new JPanel();
	
	/**
	 * Constructor für Punktanzeige
	 * 
	 * @param blinkColor --> Color beim Blinken
	 * @param DisplayMode --> Siehe MainConstants
	 * @param controller --> Controller, bei dem die Component angemeldet wird
	 * @param logging --> Aktuiviert die Log-Ausgaben
	 */
	public AOComponent(Color blinkColor, int DisplayMode, AnzeigeControllerIS controller, boolean logging){
		this.blinkColor = blinkColor;
		this.displayMode = DisplayMode;
		this.controller = controller;
		this.logging = logging;
		// 7Segment initialisieren
		firstSegment = new Segment7(0, defaultColor, defaultColor, false, false, false, false, DisplayMode);
		secondSegment = new Segment7(0, defaultColor, defaultColor, false, false, false, false, DisplayMode);
		setOpaque(false);
		setBackground(this.blinkColor);
		// initComponent adds both segments, so they must be built first; registerPanel needs
		// controller and displayMode, which are assigned above.
		initComponent();
		registerPanel();
		
		// Unless the simple design is on or logging is set, both segments get 1.3 times the mode's
		// min and max factors, truncated to int; e.g. factors 10 and 21 become 13 and 27.
		if(!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging){
			firstSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[DisplayMode]*1.3), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[DisplayMode]*1.3));
			secondSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[DisplayMode]*1.3), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[DisplayMode]*1.3));
		}
		
		// updateVisibility may hide the whole panel, and checkLabels sets the captions while all
		// counts are still zero.
		updateVisibility();
		
		checkLabels();
	}
	
	/**
	 * Component beim Controller anmelden
	 */
	@Override
	public void registerPanel(){
		this.controller.getListeners(this.displayMode).add(this);
	}
	
	public void initComponent(){
		
		// The default GridLayout puts every kendo circle in a single row of equal-width cells, 10
		// pixels apart.
		GridLayout layout = new GridLayout();
		layout.setHgap(10);
		
		this.kendoPanel.setLayout(layout);
		this.kendoPanel.setOpaque(false);
		
		this.ipLabel = new JLabel("IP");
		// displayMode is an index into the MainConstants font arrays, so it must lie within their
		// bounds.
		this.ipLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
		this.ipLabel.setForeground(this.defaultColor);
		
		this.waLabel = new JLabel("WA");
		this.waLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[this.displayMode]);
		this.waLabel.setForeground(this.defaultColor);
		
		// In kendo mode the kendo panel comes first and the IP label, first segment and WA label
		// are hidden, so only the circles and the second segment show; the four children below are
		// added in every mode.
		if(AnzeigePropertiesHelper.getPpiskendomode().equals("true")){
			add(this.kendoPanel);
			this.ipLabel.setVisible(false);
			this.firstSegment.setVisible(false);
			this.waLabel.setVisible(false);
		}
		
		add(this.ipLabel);
		add(this.firstSegment);
		add(this.waLabel);
		add(this.secondSegment);
		
	}
	
	/**
	 * Does not stop blinking; the event handlers for 44 and 149 call stopBlink first. updatePoints
	 * also empties kendoPanel in kendo mode, because the list was just cleared.
	 */
	public void reset(){
		this.points = 0;
		this.ipponCount = 0;
		this.wazariCount = 0;
		this.kendoScores.clear();
		checkLabels();
		updatePoints();
	}
	
	public void updatePoints(){
		updateKendoPoints();
		
		
		// In any system other than "5" the segments show the ippon and wazari counts. For "5" the
		// total is split into digits: 27 gives ao1p 2 and ao2p 27 - 20 = 7.
		if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			firstSegment.setValue(ipponCount);
			secondSegment.setValue(wazariCount);
		}
		else{
			// Zahl --> Zwei Anzeigen zum Eingeben der Zahl
			// In 7 Segment anzeige daraus zwei Zahlen machen
			int ao1p = this.points / 10;
			
			int ao2p = this.points - (ao1p*10);
			
			// Anzeige setzen
			firstSegment.setValue(ao1p);
			secondSegment.setValue(ao2p);
		}
		
		// Runs after the branch above and overwrites the second segment with ippons weighted
		// double plus wazaris; e.g. 1 ippon and 3 wazari show 5.
		if(AnzeigePropertiesHelper.getPpiswkcmode().equals("true")){
			
			secondSegment.setValue((ipponCount*2) + wazariCount);
			
			this.waLabel.setText("<html>IP " + ipponCount + "<br/>WA " + wazariCount + "</html>");
		}
		
		repaintao();
		
		// Printed to standard output on every update, whether or not logging is set.
		System.out.println("AO points: " + this.points +" ippon: " + this.ipponCount + " wazari:" + this.wazariCount);
	}
	

	/**
	 * Setzt die BlinkColor
	 * 
	 * @param col --> Blinkfarbe
	 */
	public void setBlinkColor(Color col){
		// Colours the two segments only and does not repaint; callers follow it with repaintao. It
		// does the same as setSegementColor.
		this.firstSegment.setColornofocus(col);
		this.secondSegment.setColornofocus(col);
	}
	
	
	/**
	 * Repaints only the two segments, not the labels or the kendo panel.
	 */
	public void repaintao(){
		firstSegment.repaint();
		secondSegment.repaint();
	}
	
	/**
	 * Punkte hochzählen
	 */
	public void addPoint(){
		// Raises points and wazariCount together, whatever the system setting, so it differs from
		// addPoints(1). The blink starts after the refresh, so the new value is the one that
		// blinks.
		this.points++;
		this.wazariCount++;
		updatePoints();
		blinkOnPoint();
	}
	
	/**
	 * Punkte reduzieren
	 */
	public void removePoint(){
		// points drops only while wazariCount is above zero. After addPoints(2) in a system other
		// than "5" (points 2, ippon 1, wazari 0), this call leaves everything unchanged.
		if(this.wazariCount>0){
			this.wazariCount--;
			if(this.points>0){
				this.points--;
			}
		}
		
		updatePoints();
	}
	
	/**
	 * Rundenpunkte hinzufügen
	 */
	public void addPoints(int po){
		// points always rises by po. In systems other than "5", a po of exactly 1 counts one
		// wazari, and any other value (2, 3, 4, 10) counts one ippon; e.g. addPoints(4) gives
		// points +4 and ipponCount +1.
		this.points += po;
		
		if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			if(po == 1){
				this.wazariCount++;
			}
			else{
				this.ipponCount++;
			}
		}
		
		updatePoints();
		
		blinkOnPoint();
		
	}
	
	/**
	 * Rundenpunkte reduzieren
	 */
	public void removePoints(int po){
		
		// Mirrors addPoints: one wazari (po 1) or one ippon (other po) is taken away, and points
		// drops by po with a floor of 0. If that counter is already 0, points stays as it is. E.g.
		// with ippon 1 and points 3, removePoints(10) gives ippon 0 and points 0.
		if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			if(po == 1){
				// po is 1 in this branch, so this test means wazariCount is already 0.
				if((this.wazariCount-po)<0){
					this.wazariCount = 0;
				}
				else{
					this.wazariCount--;
					if(this.points>0){
						if((this.points-po)<0){
							this.points = 0;
						}
						else{
							this.points -= po;
						}
					}
				}
			}
			else{
				if((this.ipponCount-1)<0){
					this.ipponCount = 0;
				}
				else{
					this.ipponCount--;
					if(this.points>0){
						if((this.points-po)<0){
							this.points = 0;
						}
						else{
							this.points -= po;
						}
					}
				}
			}
		}
		else{
			// System "5" keeps no counts, so only the total drops, floored at 0; e.g. points 3
			// minus 4 gives 0.
			if((this.points-po)<0){
				this.points = 0;
			}
			else{
				this.points -= po;
			}
		}
		
		updatePoints();
		
	}
	
	/**
	 * Gibt die Anzahl der Punkte zurück
	 * 
	 */
	public int getPoints(){
		return this.points;
	}
	
	/**
	 * Weighted from the counts, not from points: 10 per ippon and 4 per wazari, so 2 ippon and 1
	 * wazari give 24.
	 */
	public int getPointsItkf(){
		return (ipponCount*10) + (wazariCount*4);
	}
	
	@Override
	public void run() {
		
		// The loop sets the flag itself, so a stopBlink issued before run starts does not prevent
		// blinking; only a stop during the loop ends it. The field is volatile so that a stop from
		// another thread is seen here.
		this.blinking = true;
		
		int counter = 0;
		
		while(this.blinking){
			try {
				// An interrupt is swallowed; only the blinking flag ends the loop.
				Thread.sleep(this.blinkDelay);
			} catch (InterruptedException e) {}
			
			// Checked again after the sleep, so a stop that arrives during the pause skips the
			// last toggle.
			if(this.blinking){
				// The first tick, 500 ms after start, shows the blink colour; after that the
				// colour alternates every 500 ms.
				if(counter%2 == 0){
					setBlinkColor(this.blinkColor);
				}
				else{
					setBlinkColor(this.defaultColor);
				}
				
				repaintao();
			}
			
			counter++;
		}
		
		// Restores the default colour on exit, so the segments do not stay in the blink colour.
		setBlinkColor(this.defaultColor);
		
		repaintao();
		
	}
	
	/**
	 * Blinken stoppen
	 */
	public void stopBlink(){
		// The loop in run notices the flag within one blinkDelay and then restores the default
		// colour.
		this.blinking = false;
	}
	
	/**
	 * Lässt die Anzeige nach einem Punkt zweimal blinken, falls aktiviert
	 */
	private void blinkOnPoint(){
		// Runs only when the blink-on-point property is "true". Each call starts a new worker on a
		// background thread, so the caller is not held up for the roughly 1.2 seconds of blinking.
		if(AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")){
			SwingWorker<String, Void> blinkTwice = new SwingWorker<String, Void>() {
				
				@Override
				protected String doInBackground() throws Exception {
					return blinkTwice();
				}
				
				@Override
				protected void done() {

				}
				
				protected String blinkTwice(){
					
					int blinkcount = 2;
					
					// Two cycles, each 300 ms in the blink colour and then 300 ms in the default
					// colour, ending in the default colour.
					for(int i = 0; i<blinkcount;i++){
						setBlinkColor(blinkColor);
						repaintao();
						// A timed wait on the worker itself serves as a roughly 300 ms pause; any
						// exception is ignored and the cycle goes on.
						synchronized (this){
							try {
								this.wait(300);
							} catch (Exception e) {
							}
						}
						
						setBlinkColor(defaultColor);
						repaintao();
						synchronized (this){
							try {
								this.wait(300);
							} catch (Exception e) {
							}
						}
					}
					
					// The result is unused because done() does nothing.
					return "";
				}
			};
			
			blinkTwice.execute();
			
		}
		
	}
	
	/**
	 * Setzt die segmentColor
	 * 
	 * @param col --> segmentColor
	 */
	public void setSegementColor(Color col){
		this.firstSegment.setColornofocus(col);
		this.secondSegment.setColornofocus(col);
	}
	
	
	
	/**
	 * Compares eventid against each handled id in separate ifs; ids are distinct, so at most one
	 * block acts, and unknown ids do nothing. When logging is set, most blocks also forward a log
	 * event id to the controller, with the resulting points in the message.
	 */
	@Override
	public void update(int eventid, String message) {
		
		// 6 and 7 remove two points and one point with no property check. 8 resets the score. 9,
		// 17, 12, 20, 13, 21, 16, 24, 114, 118, 117 and 121 only produce log events.
		if(eventid == 6){
			
			removePoints(2);
			if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
			
		}
		
		if(eventid == 7){
			
			removePoint();
			if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
			
		}
		
		if(eventid == 8){
			
			reset();
			if(logging) controller.notifyListeners(54, "");
			
		}
		
		if(eventid == 9){
			if(logging) controller.notifyListeners(55, "");
		}
		
		if(eventid == 17){
			if(logging) controller.notifyListeners(63, "");
		}
		
		
		if(eventid == 10){
			
			if(logging) controller.notifyListeners(56, "");
			
			// Two cases score. The first needs atenaiyoni "true" and both skif settings not
			// "true"; the second needs either skif setting "true". E.g. atenaiyoni "false" and
			// both skif settings "false" add nothing and send only log event 56. Events 14 and 115
			// follow the same rule, and 18, 22 and 119 undo with removePoint.
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
			}
			
		}
		
		if(eventid == 18){
				
				if(logging) controller.notifyListeners(64, "");
				
				if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
						 !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
						 !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
				}
				else if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
				}
				
		}
		
		if(eventid == 11){
			
			if(logging) controller.notifyListeners(57, "");
			
			// The two-point ids 11, 15 and 116 score in the atenaiyoni case or in skif grand final
			// only, not in plain skif mode; 19, 23 and 120 undo them with removePoints(2).
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
			}
		}
		
		if(eventid == 19){
				
				if(logging) controller.notifyListeners(65, "");
				
				if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
						!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
						!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoints(2);
					if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
				}
				else if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoints(2);
					if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
				}
			
		}
		
		if(eventid == 12){
			
			if(logging) controller.notifyListeners(58, "");
			
		}
		
		if(eventid == 20){
				
				if(logging) controller.notifyListeners(66, "");
				
		}
		
		if(eventid == 13){
			
			if(logging) controller.notifyListeners(59, "");
			
		}
		
		if(eventid == 21){
				
				if(logging) controller.notifyListeners(67, "");
				
		}
		
		if(eventid == 14){
			
			if(logging) controller.notifyListeners(60, "");
			
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
			}
		}
		
		if(eventid == 22){
				
				if(logging) controller.notifyListeners(68, "");
				
				if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
						 !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
						 !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
				}
				else if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
				}
			
		}
		
		if(eventid == 15){
				
			if(logging) controller.notifyListeners(61, "");
			
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					 !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					 !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
			}
		}
			
		
		if(eventid == 23){
					
					if(logging) controller.notifyListeners(69, "");
					
					if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
							 !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
							 !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
						
						removePoints(2);
						if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
						
					}
					else if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
						removePoints(2);
						if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
					}
				
		}
		
		if(eventid == 16){
				
				if(logging) controller.notifyListeners(62, "");
				
		}
		
		if(eventid == 24){
						
						if(logging) controller.notifyListeners(70, "");
						
			
		}
		
		if(eventid == 114){
				
				if(logging) controller.notifyListeners(130, "");
				
						
		}
			
		
		if(eventid == 118){
					
					if(logging) controller.notifyListeners(134, "");
					
		}
		
		if(eventid == 115){
				
			if(logging) controller.notifyListeners(131, "");
				
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
			}
				
		}
				
		if(eventid == 119){
						
			if(logging) controller.notifyListeners(135, "");
						
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoint();
				if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoint();
			    if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
			}
						
		}
		
		if(eventid == 116){
				
			if(logging) controller.notifyListeners(132, "");
				
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
					!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
					!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
			}
			else if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
			}
				
		}
			
		if(eventid == 120){
						
						if(logging) controller.notifyListeners(136, "");
						
						if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") &&
								!AnzeigePropertiesHelper.getPpisskifmode().equals("true") && 
								!AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
							removePoints(2);
							if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
						}
						else if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
							removePoints(2);
							if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
						}
						
		 }
		
		
		if(eventid == 117){
			
			if(logging) controller.notifyListeners(133, "");
			
		}
		
		if(eventid == 121){
				
				if(logging) controller.notifyListeners(137, "");
				
		}
		
		// Reset Points
		if(eventid == 44){
			// The blink loop is stopped before the reset, so it ends and restores the default
			// colour.
			stopBlink();
			reset();
		}
		
		// Click on Buttons
		
		if(eventid == 102){
			
			   // Button ids 102, 103 and 104 add 1, 2 or 3 through addPoints. In systems other
			   // than "5", 1 counts a wazari, and 2 and 3 each count an ippon; 108, 109 and 110
			   // undo them.
			   addPoints(1);
			   if(logging) controller.notifyListeners(51, "1 " + MainConstants.TEXT_POIN_LEVEL_1_IPPON + " Points:" + this.points);
					
		}
		
		
		if(eventid == 108){
			
			removePoints(1);
			if(logging) controller.notifyListeners(52, "1 " + MainConstants.TEXT_POIN_LEVEL_1_IPPON + " Points:" + this.points);
					
		}
		
		if(eventid == 103){
			
			addPoints(2);
			if(logging) controller.notifyListeners(51, "2 " + MainConstants.TEXT_POIN_LEVEL_2_NIHON + " Points:" + this.points);
					
		}
		
		if(eventid == 109){
			
			removePoints(2);
			if(logging) controller.notifyListeners(52, "2 " + MainConstants.TEXT_POIN_LEVEL_2_NIHON + " Points:" + this.points);
					
		}
		
		if(eventid == 104){
			
			addPoints(3);//3 weil SANBON gibt 3 Punkte
			if(logging) controller.notifyListeners(51, "3 SANBON Points:" + this.points);
					
		}
		
		if(eventid == 110){
			
			removePoints(3);
			if(logging) controller.notifyListeners(52, "3 SANBON Points:" + this.points);
					
		}
		
		// Reset Points
		if(eventid == 149){
			stopBlink();
			reset();
		}
		
		// Sichtbarkeit aktualisieren
		if(eventid == 167){
			updateVisibility();
		}
		
		
		//-----------------------------------------------------------------
		// PPUS Button Ansteuerung für IS4
		//-----------------------------------------------------------------
		
		// IPPON
		if(eventid == 175){
			// Ids 175 to 178 add 10, 4, 2 and 1 points, and 183 to 186 remove them. Through
			// addPoints, each counts one ippon except the value 1, which counts a wazari.
			addPoints(10);
			if(logging) controller.notifyListeners(51, "10 Points:" + this.points);
		}
		
		// WazaAri
		if(eventid == 176){
			addPoints(4);
			if(logging) controller.notifyListeners(51, "4 Points:" + this.points);
		}
		
		if(eventid == 177){
			addPoints(2);
			if(logging) controller.notifyListeners(51, "2 Points:" + this.points);
		}
		
		if(eventid == 178){
			addPoints(1);
			if(logging) controller.notifyListeners(51, "1 Points:" + this.points);
		}
		
		// Minus Ippon
		if(eventid == 183){
			removePoints(10);
			if(logging) controller.notifyListeners(52, "10 Points:" + this.points);
		}
		
		// Minus WazaAri
		if(eventid == 184){
			removePoints(4);
			if(logging) controller.notifyListeners(52, "4 Points:" + this.points);
		}
		
		if(eventid == 185){
			removePoints(2);
			if(logging) controller.notifyListeners(52, "2 Points:" + this.points);
		}
		
		if(eventid == 186){
			removePoints(1);
			if(logging) controller.notifyListeners(52, "1 Points:" + this.points);
		}
		
		//-----------------------------------------------------------------
		// END PPUS Button Ansteuerung für IS4
		//-----------------------------------------------------------------
		
		
		if(eventid == 187){
			// 187 recomputes the captions, 188 switches to the WKC layout, and the ids listed
			// below return to the normal layout.
			checkLabels();
		}
		
		if(eventid == 188){
			setWKCMode();
		}
		
		// Events, die die Standardanzeige wiederherstellen
		if(eventid == 156 || eventid == 158 || 
				eventid == 162 || eventid == 170 || eventid == 189){
			setPointsDefault();
		}
		
		
		//----------------------
		// KENDO MODE
		//----------------------
		
		if(eventid == 207){
			// Ids 207 to 211 add an M, K, D, T or H circle; 212 to 216 remove the oldest circle
			// with that letter.
			addKendoScore("M");
			if(logging) controller.notifyListeners(227, "add M Points:" + this.points);
		}
		
		if(eventid == 212){
			removeKendoScore("M");
			if(logging) controller.notifyListeners(232, "remove M Points:" + this.points);
		}
		
		if(eventid == 208){
			addKendoScore("K");
			if(logging) controller.notifyListeners(228, "add K Points:" + this.points);
		}
		
		if(eventid == 213){
			removeKendoScore("K");
			if(logging) controller.notifyListeners(233, "remove K Points:" + this.points);
		}
		
		if(eventid == 209){
			addKendoScore("D");
			if(logging) controller.notifyListeners(229, "add D Points:" + this.points);
		}
		
		if(eventid == 214){
			removeKendoScore("D");
			if(logging) controller.notifyListeners(234, "remove D Points:" + this.points);
		}
		
		if(eventid == 210){
			addKendoScore("T");
			if(logging) controller.notifyListeners(230, "add T Points:" + this.points);
		}
		
		if(eventid == 215){
			removeKendoScore("T");
			if(logging) controller.notifyListeners(235, "remove T Points:" + this.points);
		}
		
		if(eventid == 211){
			addKendoScore("H");
			if(logging) controller.notifyListeners(231, "add H Points:" + this.points);
		}
		
		if(eventid == 216){
			removeKendoScore("H");
			if(logging) controller.notifyListeners(236, "remove H Points:" + this.points);
		}

	}
	
	/**
	 * Setzt die Component auf visible oder invisible
	 */
	private void updateVisibility(){
		
		// Display mode 0 is never hidden or shown here; other modes follow the
		// hide-points-and-penalties property.
		if(this.displayMode != 0){
			if(AnzeigePropertiesHelper.getPpishidepointsandpenatlies().equals("true")){
				setVisible(false);
			}
			else{
				setVisible(true);
			}
		}
		
	}
	
	public void checkLabels(){
		
		// WKC mode is checked first and takes priority. In WKC mode only waLabel is rewritten and
		// ipLabel keeps its text. In system "5" both captions are empty because the segments show
		// tens and units.
		if(AnzeigePropertiesHelper.getPpiswkcmode().equals("true")){
			this.waLabel.setText("<html>IP " + ipponCount + "<br/>WA " + wazariCount + "</html>");
		}
		else if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			this.ipLabel.setText("IP");
			this.waLabel.setText("WA");
		}
		else{
			this.ipLabel.setText("");
			this.waLabel.setText("");
		}
		
	}
	
	/**
	 * Shows the first segment again after setWKCMode hid it. This applies in kendo mode as well,
	 * where initComponent had hidden it.
	 */
	public void setPointsDefault(){
		
		this.firstSegment.setVisible(true);
		
		checkLabels();
		
		updateVisibility();
		
	}
	
	public void setWKCMode(){
		
		// Clearing ipLabel is what has an effect here; waLabel is overwritten just below. The
		// counts appear in waLabel only on the next updatePoints or checkLabels.
		this.ipLabel.setText("");
		this.waLabel.setText("");
		
		this.waLabel.setText("<html>IP<br/>WA</html>");
		
		// From now on only the second segment is visible, and it shows the weighted total once
		// updatePoints runs in WKC mode.
		this.firstSegment.setVisible(false);
		
	}
	
	public void addKendoScore(String type){
		
		// The letter is padded with spaces for display; removeKendoScore and getKendoScoreType
		// trim the text before comparing, so matching still works.
		JCircleLabelScores lc = new JCircleLabelScores(" "+type+" ");
		lc.setBackground(Color.WHITE);
		lc.setForeground(Color.BLACK);
		lc.setOpaque(false);
		lc.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[this.displayMode]);
		
		this.kendoScores.add(lc);
		
		// addPoints(1) already refreshes the display and may blink. In systems other than "5" it
		// also counts a wazari. The following updatePoints repeats the refresh.
		addPoints(1);
		updatePoints();
		
	}
	
	public void removeKendoScore(String type){
		
		// Stays at -1 when no circle carries the letter; then no circle is removed and the points
		// are unchanged.
		int indextoremove = -1;
		
		for (int i  = 0; i < this.kendoScores.size(); i++) {
			// break keeps the first match, so the oldest circle with that letter is the one
			// removed.
			if(this.kendoScores.get(i).getText().trim().equals(type)){
				indextoremove = i;
				break;
			}
		}
		
		if(indextoremove > -1){
			
			this.kendoScores.remove(indextoremove);
			
			removePoints(1);

			updatePoints();
			
		}
		
	}

	public void updateKendoPoints() {
		
		if(AnzeigePropertiesHelper.getPpiskendomode().equals("true")){
			
			// The panel is rebuilt from the list each time; revalidate is needed so the layout
			// picks up the changed children before the repaint.
			this.kendoPanel.removeAll();
			
			for (int i = 0; i < this.kendoScores.size(); i++) {
				this.kendoPanel.add(this.kendoScores.get(i));
			}
			
			this.kendoPanel.revalidate();
			this.kendoPanel.repaint();
			
		}
		
	}
	
	/**
	 * Counts the circles whose trimmed text equals type; e.g. circles M, K, M give 2 for "M" and 0
	 * for "D".
	 */
	public int getKendoScoreType(String type){
		int counter = 0;
		for (int i = 0; i < this.kendoScores.size(); i++) {
			if(this.kendoScores.get(i).getText().trim().equals(type)){
				counter++;
			}
			
		}
		return counter;
	}
	
}
