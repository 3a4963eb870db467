/*
 * Shows one side's score as a Swing panel: two seven-segment displays, "IP" and "WA" labels, and
 * an optional row of circle labels for kendo scores. The constructor registers the panel with the
 * controller's listener list for its mode, and update() turns integer event codes into score
 * changes, resets, label changes or visibility changes. The counters points, ippon, wazari and the
 * kendoScores list are the shared state, and updatePoints() redraws them each time one changes,
 * reading the display properties again on every call. Colour flashing comes from two places: run()
 * toggles colours on its own thread until stopBlink(), and blinkOnPoint() starts a short
 * SwingWorker flash after a score is added.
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

public class AKAComponent extends JPanel implements Runnable, IAnzeigeEventListener{

	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index into the MainConstants per-mode arrays and the key for the controller listener list;
	 * mode 0 is skipped by updateVisibility.
	 */
	private int mode = 3;
	private Color defaultColor = MainConstants.getAKAColor();
	private Color blinkColor;
	Segment7 firstSegment;
	Segment7 secondSegment;
	private int points = 0;
	private int ippon =0;
	private int wazari = 0;
	/**
	 * Volatile because run() reads it in its loop on another thread while stopBlink() writes it.
	 */
	private volatile boolean blinking;
	/**
	 * Milliseconds run() sleeps before each colour toggle, so one full on/off cycle takes 1000 ms.
	 */
	private long blinkDelay = 500;
	private AnzeigeControllerIS controller;
	/**
	 * When true, update() forwards log events and the constructor leaves the segments at their
	 * unscaled size.
	 */
	private boolean logging = false;
	private JLabel ipLabel;
	private JLabel waLabel;
	/**
	 * Holds one circle label per kendo score, in the order added; updateKendoPoints copies it into
	 * kendoPanel.
	 */
	private ArrayList<JCircleLabelScores> kendoScores = new ArrayList<JCircleLabelScores>();
	private JPanel kendoPanel = new JPanel();
	
	
	
	
	/**
	 * The segments must exist before initComponent() adds them to the panel, and registerPanel()
	 * comes after, so events only reach a fully built panel.
	 */
	public AKAComponent(Color blinkColor, int mode, AnzeigeControllerIS controller, boolean logging){
		this.blinkColor = blinkColor;
		this.mode = mode;
		this.controller = controller;
		this.logging = logging;
		this.firstSegment = new Segment7(0, this.defaultColor, this.defaultColor, false, false, false, false, mode);
		this.secondSegment = new Segment7(0, this.defaultColor, this.defaultColor, false, false, false, false, mode);
		// The panel is not opaque, so the blink colour set as background is not painted behind the
		// segments by Swing's default painting.
		this.setOpaque(false);
		this.setBackground(this.blinkColor);
		initComponent();
		registerPanel();
		if(!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")){
			if(!logging){
				// Enlarges both segments by 1.3 unless the simple design is on or logging is on;
				// the int cast truncates, so a factor of 7 becomes 9 (9.1).
				this.firstSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.3), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.3));
				this.secondSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.3), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.3));
			}
		}
		updateVisibility();
		checkLabels();
	}
	
	@Override
	public void registerPanel(){
		// Adding this panel to the mode's listener collection is what routes the controller's
		// notifications into update().
		controller.getListeners(mode).add(this);
		
	}
	
	public void initComponent(){
		// A no-argument GridLayout puts every kendo circle in one row, each cell the same width,
		// with 10 px between cells.
		GridLayout kendolayout = new GridLayout();
		kendolayout.setHgap(10);
		kendoPanel.setLayout(kendolayout);
		kendoPanel.setOpaque(false);
		
		ipLabel = new JLabel("IP");
		ipLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		ipLabel.setForeground(defaultColor);
		waLabel = new JLabel("WA");
		waLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		waLabel.setForeground(defaultColor);
		// In kendo mode the circle panel is added first and the IP label, first segment and WA
		// label are hidden, while the second segment stays visible; the hidden parts are still
		// added so setPointsDefault() can show the first segment again.
		if(AnzeigePropertiesHelper.getPpiskendomode().equals("true")){
			this.add(kendoPanel);
			ipLabel.setVisible(false);
			firstSegment.setVisible(false);
			waLabel.setVisible(false);
		}
		this.add(ipLabel);
		this.add(firstSegment);
		this.add(waLabel);
		this.add(secondSegment);
	}
	
	/**
	 * checkLabels() runs before updatePoints(), and updatePoints() rebuilds kendoPanel from the
	 * now empty list, which removes the circles from view.
	 */
	public void reset(){
		this.points = 0;
		this.ippon = 0;
		this.wazari = 0;
		this.kendoScores.clear();
		checkLabels();
		updatePoints();
	}
	
	/**
	 * updateKendoPoints() runs first, so the circle row is rebuilt on every score change, even
	 * when only the segments change.
	 */
	public void updatePoints(){
		updateKendoPoints();
		if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			firstSegment.setValue(ippon);
			secondSegment.setValue(wazari);
		}else{
			// System "5" shows the total as two digits: 27 points gives 2 and 7; 123 points gives
			// 12 and 3, so the first segment gets a value above 9.
			int aka1p = points / 10;
			int aka2p = points - (aka1p*10);
			firstSegment.setValue(aka1p);
			secondSegment.setValue(aka2p);
		}
		// WKC mode runs after the branch above and overwrites the second segment with a combined
		// value; ippon 1 and wazari 3 show 5, while the first segment keeps its earlier value.
		if(AnzeigePropertiesHelper.getPpiswkcmode().equals("true")){
			secondSegment.setValue(ippon*2+wazari);
			waLabel.setText("<html>IP "+ippon+"<br/>WA "+wazari+"</html>");
		}
		repaintAKA();
		System.out.println("AKA points: " + this.points + " ippon: "+ippon +" wazari:" + wazari);
	}
	
	/**
	 * Changes only the no-focus colour of both segments; the caller must repaint, as run() and
	 * blinkOnPoint() do through repaintAKA().
	 */
	public void setBlinkColor(Color color) {
		this.firstSegment.setColornofocus(color);
		this.secondSegment.setColornofocus(color);
	}
	
	public void repaintAKA(){
		this.firstSegment.repaint();
		this.secondSegment.repaint();
	}
	
	/**
	 * Raises points and wazari together whatever the system property says, then redraws and
	 * flashes.
	 */
	public void addPoint(){
		this.points++;
		this.wazari++;
		updatePoints();
		blinkOnPoint();
	}
	
	/**
	 * points drops only when wazari was above 0; in system "5", addPoints() leaves wazari at 0, so
	 * after addPoints(4) this call leaves points at 4.
	 */
	public void removePoint(){
		if(this.wazari>0){
			this.wazari--;
			if(this.points>0){
				this.points--;
			}
		}
		updatePoints();
	}
	
	/**
	 * points rises by po in every system; outside system "5", po 1 counts as one wazari and any
	 * other value, such as 2, 3, 4 or 10, counts as one ippon.
	 */
	public void addPoints(int po) {
		this.points = this.points + po;
		if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			if(po==1){
				this.wazari++;
			}else{
				this.ippon++;
			}
		}
		updatePoints();
		blinkOnPoint();
	}
	
	/**
	 * Outside system "5", points is lowered only when the matching counter was above 0, and it is
	 * floored at 0; with points 3 and ippon 1, removePoints(4) gives ippon 0 and points 0. In
	 * system "5" only points changes, so 3 minus 4 also gives 0.
	 */
	public void removePoints(int po) {
		if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
			if(po==1){
				if((this.wazari-po)<0){
					this.wazari=0;
				}else{
					this.wazari--;
					if(this.points>0){
						if((this.points - po)<0){
							this.points = 0;
						}else{
							this.points = this.points - po;
						}
					}
				}
			}else{
				if((this.ippon-1)<0){
					this.ippon=0;
				}else{
					this.ippon--;
					if(this.points>0){
						if((this.points - po)<0){
							this.points = 0;
						}else{
							this.points = this.points - po;
						}
					}
				}
			}
		}else{
			if( (this.points - po) < 0){			
				this.points = 0;
			}else{
				this.points = this.points - po;
			}
		}
		updatePoints();
	}
	
	public int getPoints(){
		return this.points;
	}
	
	/**
	 * Weights ippon by 10 and wazari by 4 and ignores points: ippon 2 and wazari 1 give 24.
	 */
	public int getPointsItkf(){
		return (this.ippon*10)+(this.wazari*4);
	}
	
	
	@Override
	public void run() {
		// Sets the flag on entry, so a stopBlink() made before this thread starts running is
		// overwritten and the loop still runs.
		this.blinking = true;
		int i = 0;
		while(this.blinking){
			try {
				// An interrupt only ends the sleep early; the loop goes on until stopBlink()
				// clears the flag.
				Thread.sleep(this.blinkDelay);
			} catch (InterruptedException e) {
				
			}
			// The flag is checked again after sleeping, so a stop during the sleep does not apply
			// one more colour; the first colour change comes one blinkDelay after start.
			if(this.blinking){
				if(i%2==0){
					setBlinkColor(this.blinkColor);
				}else{
					setBlinkColor(this.defaultColor);
				}
				repaintAKA();
			}
			i++;
		}
		// Restores the default colour after the loop, so the display never stays in the blink
		// colour.
		setBlinkColor(this.defaultColor);
		repaintAKA();
	}
	
	public void stopBlink(){
		// run() notices the cleared flag at its next check, up to one blinkDelay later.
		this.blinking = false;
	}

	// reacts to numeric controller events; when logging is on, a log event is forwarded to the controller
	@Override
	public void update(int event, String message) {
		// Each log message is built after the score change, so it carries the new total.
		if(event == 3){
			removePoints(2);
			if(logging){
				controller.notifyListeners(50, "2 Points:"+this.points);
			}
		}
		if(event == 4){
			removePoint();
			if(logging){
				controller.notifyListeners(50, "1 Points:"+this.points);
			}
		}
		if(event == 5){
			reset();
			if(logging){
				controller.notifyListeners(53, "");
			}
		}
		if(event == 25){
			if(logging){
				controller.notifyListeners(71, "");
			}
		}
		if(event == 33){
			if(logging){
				controller.notifyListeners(79, "");
			}
		}
		if(event == 26){
			if(logging){
				controller.notifyListeners(72, "");
			}
			// Net effect: one point is added when atenaiyoni is on or either skif flag is on. The
			// log event for the event itself is sent even when no point is added.
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging){
					controller.notifyListeners(49, "1 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					addPoint();
					if(logging){
						controller.notifyListeners(49, "1 Points:"+this.points);
					}
				}
			}
		}
		if(event == 34){
			if(logging){
				controller.notifyListeners(80, "");
			}
			// Same three-flag test as for adding, so a removal happens exactly where the matching
			// addition would have happened.
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoint();
				if(logging){
					controller.notifyListeners(50, "1 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging){
						controller.notifyListeners(50, "1 Points:"+this.points);
					}
				}
			}
		}
		if(event == 27){
			if(logging){
				controller.notifyListeners(73, "");
			}
			// The two-point rule is narrower: points are added when atenaiyoni is on without skif
			// mode, or when skif grand final is on. With only skif mode on, the log event is still
			// sent but no points change.
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging){
					controller.notifyListeners(49, "2 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					addPoints(2);
					if(logging){
						controller.notifyListeners(49, "2 Points:"+this.points);
					}
				}
			}
		}
		if(event == 35){
			if(logging){
				controller.notifyListeners(81, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoints(2);
				if(logging){
					controller.notifyListeners(50, "2 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoints(2);
					if(logging){
						controller.notifyListeners(50, "2 Points:"+this.points);
					}
				}
			}
		}
		if(event == 28){
			if(logging){
				controller.notifyListeners(74, "");
			}
		}
		if(event == 36){
			if(logging){
				controller.notifyListeners(82, "");
			}
		}
		if(event == 29){
			if(logging){
				controller.notifyListeners(75, "");
			}
		}
		if(event == 37){
			if(logging){
				controller.notifyListeners(83, "");
			}
		}
		if(event == 30){
			if(logging){
				controller.notifyListeners(76, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging){
					controller.notifyListeners(49, "1 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					addPoint();
					if(logging){
						controller.notifyListeners(49, "1 Points:"+this.points);
					}
				}
			}
		}
		if(event == 38){
			if(logging){
				controller.notifyListeners(84, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoint();
				if(logging){
					controller.notifyListeners(50, "1 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging){
						controller.notifyListeners(50, "1 Points:"+this.points);
					}
				}
			}
		}
		if(event == 31){
			if(logging){
				controller.notifyListeners(77, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging){
					controller.notifyListeners(49, "2 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					addPoints(2);
					if(logging){
						controller.notifyListeners(49, "2 Points:"+this.points);
					}
				}
			}
		}
		if(event == 39){
			if(logging){
				controller.notifyListeners(85, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoints(2);
				if(logging){
					controller.notifyListeners(50, "2 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoints(2);
					if(logging){
						controller.notifyListeners(50, "2 Points:"+this.points);
					}
				}
			}
		}
		if(event == 32){
			if(logging){
				controller.notifyListeners(78, "");
			}
		}
		if(event == 40){
			if(logging){
				controller.notifyListeners(86, "");
			}
		}
		if(event == 122){
			if(logging){
				controller.notifyListeners(138, "");
			}
		}
		if(event == 126){
			if(logging){
				controller.notifyListeners(142, "");
			}
		}
		if(event == 123){
			if(logging){
				controller.notifyListeners(139, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoint();
				if(logging){
					controller.notifyListeners(49, "1 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					addPoint();
					if(logging){
						controller.notifyListeners(49, "1 Points:"+this.points);
					}
				}
			}
		}
		if(event == 127){
			if(logging){
				controller.notifyListeners(143, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoint();
				if(logging){
					controller.notifyListeners(50, "1 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmode().equals("true") || AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoint();
					if(logging){
						controller.notifyListeners(50, "1 Points:"+this.points);
					}
				}
			}
		}
		if(event == 124){
			if(logging){
				controller.notifyListeners(140, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				addPoints(2);
				if(logging){
					controller.notifyListeners(49, "2 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					addPoints(2);
					if(logging){
						controller.notifyListeners(49, "2 Points:"+this.points);
					}
				}
			}
		}
		if(event == 128){
			if(logging){
				controller.notifyListeners(144, "");
			}
			if(AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true") && !AnzeigePropertiesHelper.getPpisskifmode().equals("true") && !AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
				removePoints(2);
				if(logging){
					controller.notifyListeners(50, "2 Points:"+this.points);
				}
			}else{
				if(AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")){
					removePoints(2);
					if(logging){
						controller.notifyListeners(50, "2 Points:"+this.points);
					}
				}
			}
		}
		if(event == 125){
			if(logging){
				controller.notifyListeners(141, "");
			}
		}
		if(event == 129){
			if(logging){
				controller.notifyListeners(145, "");
			}
		}
		// Stops any running blink thread before clearing the score, so the cleared display is not
		// left in the blink colour.
		if(event == 44){
			stopBlink();
			reset();
		}
		if(event == 99){
			addPoints(1);
			if(logging){
				controller.notifyListeners(49, "1 "+MainConstants.TEXT_POIN_LEVEL_1_IPPON+" Points:"+this.points);
			}
		}
		if(event == 105){
			removePoints(1);
			if(logging){
				controller.notifyListeners(50, "1 "+MainConstants.TEXT_POIN_LEVEL_1_IPPON+" Points:"+this.points);
			}
		}
		if(event == 100){
			addPoints(2);
			if(logging){
				controller.notifyListeners(49, "2 "+MainConstants.TEXT_POIN_LEVEL_2_NIHON+" Points:"+this.points);
			}
		}
		if(event == 106){
			removePoints(2);
			if(logging){
				controller.notifyListeners(50, "2 "+MainConstants.TEXT_POIN_LEVEL_2_NIHON+" Points:"+this.points);
			}
		}
		// Through addPoints() and removePoints(), 3 counts as one ippon outside system "5", the
		// same as 2.
		if(event == 101){
			addPoints(3);
			if(logging){
				controller.notifyListeners(49, "3 SANBON Points:"+this.points);
			}
		}
		if(event == 107){
			removePoints(3);
			if(logging){
				controller.notifyListeners(50, "3 SANBON Points:"+this.points);
			}
		}
		if(event == 149){
			stopBlink();
			reset();
		}
		// Reads the hide property again, so a change to it takes effect without rebuilding the
		// panel.
		if(event == 167){
			updateVisibility();
		}
		// Outside system "5", addPoints() books 10, 4 and 2 as one ippon each and 1 as one wazari,
		// while points rises by the full amount.
		if(event == 171){
			addPoints(10);
			if(logging){
				controller.notifyListeners(49, "10 Points:"+this.points);
			}
		}
		if(event == 172){
			addPoints(4);
			if(logging){
				controller.notifyListeners(49, "4 Points:"+this.points);
			}
		}
		if(event == 173){
			addPoints(2);
			if(logging){
				controller.notifyListeners(49, "2 Points:"+this.points);
			}
		}
		if(event == 174){
			addPoints(1);
			if(logging){
				controller.notifyListeners(49, "1 Points:"+this.points);
			}
		}
		if(event == 179){
			removePoints(10);
			if(logging){
				controller.notifyListeners(50, "10 Points:"+this.points);
			}
		}
		if(event == 180){
			removePoints(4);
			if(logging){
				controller.notifyListeners(50, "4 Points:"+this.points);
			}
		}
		if(event == 181){
			removePoints(2);
			if(logging){
				controller.notifyListeners(50, "2 Points:"+this.points);
			}
		}
		if(event == 182){
			removePoints(1);
			if(logging){
				controller.notifyListeners(50, "1 Points:"+this.points);
			}
		}
		if(event == 187){
			checkLabels();
		}
		if(event == 188){
			setWKCMode();
		}
		// Several event codes share this handler, which undoes setWKCMode() by showing the first
		// segment and resetting the labels.
		if(event == 156 || event == 158
				|| event == 162 || event == 170
				|| event == 189){
			setPointsDefault();
		}
		// Each kendo event adds or removes a circle with its letter, and the score changes along
		// with it.
		if(event == 197){
			addKendoScore("M");
			if(logging){
				controller.notifyListeners(217, "add M Points:"+this.points);
			}
		}
		if(event == 202){
			removeKendoScore("M");
			if(logging){
				controller.notifyListeners(222, "remove M Points:"+this.points);
			}
		}
		if(event == 198){
			addKendoScore("K");
			if(logging){
				controller.notifyListeners(218, "add K Points:"+this.points);
			}
		}
		if(event == 203){
			removeKendoScore("K");
			if(logging){
				controller.notifyListeners(223, "remove K Points:"+this.points);
			}
		}
		if(event == 199){
			addKendoScore("D");
			if(logging){
				controller.notifyListeners(219, "add D Points:"+this.points);
			}
		}
		if(event == 204){
			removeKendoScore("D");
			if(logging){
				controller.notifyListeners(224, "remove D Points:"+this.points);
			}
		}
		if(event == 200){
			addKendoScore("T");
			if(logging){
				controller.notifyListeners(220, "add T Points:"+this.points);
			}
		}
		if(event == 205){
			removeKendoScore("T");
			if(logging){
				controller.notifyListeners(225, "remove T Points:"+this.points);
			}
		}
		if(event == 201){
			addKendoScore("H");
			if(logging){
				controller.notifyListeners(221, "add H Points:"+this.points);
			}
		}
		if(event == 206){
			removeKendoScore("H");
			if(logging){
				controller.notifyListeners(226, "remove H Points:"+this.points);
			}
		}
	}
	
	/**
	 * Runs only when the blink-on-point property is "true"; the worker does two on/off cycles of
	 * 300 ms each, about 1.2 s in all, off the calling thread.
	 */
	private void blinkOnPoint(){
		if(AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")){
			SwingWorker worker = new SwingWorker(){
				int blinkcount = 2;
				protected String doBlink(){
					for(int i = 0; i < blinkcount; i++){
						setBlinkColor(blinkColor);
						repaintAKA();
						synchronized (this) {			
								try {
									// A timed wait on the worker's own monitor serves as the
									// pause; nothing in this code calls notify, so each wait lasts
									// the full 300 ms.
									this.wait(300);								
								} catch (Exception ex) {}
						}
						setBlinkColor(defaultColor);
						repaintAKA();
						synchronized (this) {
							try {
								this.wait(300);
							} catch (Exception ex) {}
						}
						
					}
					return "";
				}
				@Override
				protected void done() {
				}
						
				@Override
				protected Object doInBackground() throws Exception {
					return doBlink();
				}
			};
			worker.execute();
		}
	}
	
	/**
	 * Does the same as setBlinkColor(): it sets the no-focus colour of both segments without
	 * repainting.
	 */
	public void setSegementColor(Color color){
		this.firstSegment.setColornofocus(color);
		this.secondSegment.setColornofocus(color);
	}
	
	private void updateVisibility(){
		// Mode 0 never changes its visibility here; every other mode follows the hide property
		// each time this runs.
		if(this.mode!=0){
			if(AnzeigePropertiesHelper.getPpishidepointsandpenatlies().equals("true")){
				this.setVisible(false);
			}else{
				this.setVisible(true);
			}
		}
	}
	
	public void checkLabels(){
		// WKC mode comes first and rewrites only the WA label with both counts; the IP label keeps
		// whatever text it had.
		if(AnzeigePropertiesHelper.getPpiswkcmode().equals("true")){
			waLabel.setText("<html>IP "+ippon+"<br/>WA "+wazari+"</html>");
		}else{
			if(!AnzeigePropertiesHelper.getIssystem().equals("5")){
				ipLabel.setText("IP");
				waLabel.setText("WA");
			}else{
				ipLabel.setText("");
				waLabel.setText("");
			}
		}
	}
	
	/**
	 * Shows the first segment again, which also makes it visible in kendo mode, where
	 * initComponent() had hidden it.
	 */
	public void setPointsDefault(){
		this.firstSegment.setVisible(true);
		this.checkLabels();
		this.updateVisibility();
	}
	
	public void setWKCMode(){
		ipLabel.setText("");
		waLabel.setText("");
		// Only this last text stays on the WA label; with the first segment hidden, the second
		// segment carries the ippon*2+wazari value set by updatePoints().
		waLabel.setText("<html>IP<br/>WA</html>");
		this.firstSegment.setVisible(false);
	}
	
	public void addKendoScore(String type){
		// Pads the letter with spaces; removeKendoScore() and getKendoScoreType() trim before
		// comparing, so the padding does not affect matching.
		JCircleLabelScores lc = new JCircleLabelScores(" "+type+" ");
		lc.setBackground(Color.WHITE);
		lc.setForeground(Color.BLACK);
		lc.setOpaque(false);
		lc.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		kendoScores.add(lc);
		// addPoints(1) already redraws and flashes, and the following updatePoints() draws once
		// more with the new circle in place.
		addPoints(1);
		updatePoints();
	}
	
	/**
	 * Removes only the earliest matching circle: with M, K, M, removing "M" leaves K, M. An
	 * unknown letter changes neither the list nor the score.
	 */
	public void removeKendoScore(String type){
		int indextoremove = -1;
		for(int i = 0; i < kendoScores.size(); i++ ){
			if(kendoScores.get(i).getText().trim().equals(type)){		
				indextoremove = i;
				break;
			}
		}
		if(indextoremove>-1){
			kendoScores.remove(indextoremove);
			removePoints(1);
			updatePoints();
		}
	}
	
	public void updateKendoPoints(){
		if(AnzeigePropertiesHelper.getPpiskendomode().equals("true")){
			// removeAll then re-adding every label keeps the panel's order equal to the list;
			// revalidate is needed because the panel's children changed. Outside kendo mode the
			// list still grows, but the panel is never shown.
			kendoPanel.removeAll();
			for(int i = 0; i< kendoScores.size(); i++){
				kendoPanel.add(kendoScores.get(i));
			}
			kendoPanel.revalidate();
			kendoPanel.repaint();
		}
	}
	
	/**
	 * Counts the circles with a given letter after trimming: with M, K, M, "M" gives 2 and "D"
	 * gives 0.
	 */
	public int getKendoScoreType(String type){
		int counter = 0;
		
		for(int i = 0; i < kendoScores.size(); i++ ){
			if(kendoScores.get(i).getText().trim().equals(type)){		
				counter++;
			}
		}
		return counter;
	}
	
	
}
