/*
 * Shows the finished rounds of a match as colored score pills, with side labels and a "round x /
 * n" label, plus an optional running-score label for ITKF mode. Round results live in three
 * parallel lists: winner, aka points and ao points. addRound and removeLastRound keep these lists
 * the same length. The display is rebuilt from them only by updateRounds,
 * updateRoundsAddLabelRound, reset or controller events. akaOnRight swaps every left/right pair
 * and the order of each score. Properties are read as strings on each rebuild, so changed settings
 * show on the next refresh.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.circlejabel.JCircleLabelRoundedEdge;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;

public class MatchRoundComponent extends JPanel implements IAnzeigeEventListener
{
	
	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * Index into the display-size font arrays and into the controller's listener lists.
	 */
	private int fontIndex = 3;
	
	/**
	 * Per-round points; entry i belongs to the round whose winner is roundWinners.get(i).
	 */
	private ArrayList<Integer> akaPoints = new ArrayList<Integer>();
	private ArrayList<Integer> aoPoints = new ArrayList<Integer>();
	//0 No winner, 1 aka, 2 ao
	private ArrayList<Integer> roundWinners = new ArrayList<Integer>();
	
	private AnzeigeControllerIS controller;
	private boolean logging;
	
	private JPanel roundsPanel;
	private Color backgroundColor;
	
	/**
	 * When true, ao is placed on the left and every score reads ao:aka.
	 */
	private boolean akaOnRight = false;
	
	// Add round label
	private JLabel roundLabel = new JLabel(AnzeigeResource.getResourceString("general.round.winner")+" "+1);
	
	//Add round points aka and points ao
	private JCircleLabelRoundedEdge akaRoundLabel = new JCircleLabelRoundedEdge("");
	/**
	 * Side labels placed around the round label; their text comes from events 163 and 164.
	 */
	private JCircleLabelRoundedEdge aoRoundLabel = new JCircleLabelRoundedEdge("");
	
	//Points for ITKF sys
	private JCircleLabelRoundedEdge itkfLabel  = new JCircleLabelRoundedEdge("");
	
	public MatchRoundComponent(Color colorb, int mode, AnzeigeControllerIS acontrol, boolean logging)
	{
		fontIndex = mode;
		backgroundColor = colorb;
		controller = acontrol;
		this.logging = logging;
		setOpaque(true);
		// roundsPanel is created in initComponent, so it must run before the first rebuild;
		// registration comes last, after the panel is built.
		initComponent();
		//All init
		updateRoundsAddLabelRound();
		styleRoundLabels();
		//Panel register
		registerPanel();
	}
	
	@Override
	public void registerPanel(){
		//Typsicherheit Controller
			controller.getListeners(fontIndex).add(this);
	}
	
	public void initComponent()
	{
		roundLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
		if (AnzeigePropertiesHelper.getBackground().equals("black")) {
			roundLabel.setForeground(MainConstants.NAME_COLOR);	
		}else{
			roundLabel.setForeground(MainConstants.NAME_COLOR_WHITE);	
		}
		roundsPanel = new JPanel();
		roundsPanel.setBackground(backgroundColor);
		
		// itkfLabel stays hidden unless the property is exactly "true"; creatActualPointsITKF
		// makes it visible again regardless.
		if(!AnzeigePropertiesHelper.getPpisitkfmode().equals("true")){
			itkfLabel.setVisible(false);
		}
		
		add(roundsPanel);
		add(itkfLabel);
	}
	
	/**method reset all roundinformations 
	 * 
	 */
	public void reset(){
		// Clears all three lists together, then re-adds only the side labels; revalidate and
		// repaint make Swing lay out the changed children.
		roundsPanel.removeAll();
		roundWinners.clear();
		akaPoints.clear();
		aoPoints.clear();
		addRoundText();
		
		roundsPanel.revalidate();
		roundsPanel.repaint();
	}

	/**method refresh all round display only
	 * 
	 */
	public void updateRounds(){
		// Rebuilds only the pills, which drops the side labels and the round label from the panel.
		roundsPanel.removeAll();
		creatRounds();
		
		roundsPanel.revalidate();
		roundsPanel.repaint();
	}
	
	/**method refresh the rounds and the round label
	 * 
	 */
	public void updateRoundsAddLabelRound(){
		roundsPanel.removeAll();
		creatRounds();
		addRoundText();
		
		roundsPanel.revalidate();
		roundsPanel.repaint();
	}
	
	//Get int actual round
	public int getActualRound(){
		// Number of recorded rounds plus one; with two rounds recorded it returns 3.
		return roundWinners.size() +1;
	}
	
	//Add the label round text from resource
	public void addRoundText(){
		// With 3 rounds configured, after 2 recorded rounds the actual round is 3, so the round
		// label appears between the side labels. After 3 rounds it is 4, and only the side labels
		// are added. With 1 round configured the label never appears. The property is parsed here
		// without getNumberOfRounds' fallback.
		if(Integer.parseInt(AnzeigePropertiesHelper
				.getPpnumberofrounds()) > 1 
				&& getActualRound() <= Integer.parseInt(AnzeigePropertiesHelper
				.getPpnumberofrounds())){
			updateRoundText();
			//Empty before normal
			if (akaOnRight){
				roundsPanel.add(aoRoundLabel);
			} else {
				roundsPanel.add(akaRoundLabel);
			}
		

			roundsPanel.add(roundLabel);
			
			//Empty after normal
			if (akaOnRight){
				roundsPanel.add(akaRoundLabel);
			} else {
				roundsPanel.add(aoRoundLabel);
			}
		}else {
			//Empty before fake points because round 
			if (akaOnRight){
				roundsPanel.add(aoRoundLabel);
			} else {
				roundsPanel.add(akaRoundLabel);
			}
			//Empty after fake points because round
			if (akaOnRight){
				roundsPanel.add(akaRoundLabel);
			} else {
				roundsPanel.add(aoRoundLabel);
			}
			
		}
	}
	
	//Update the round text label
	public void updateRoundText(){
		// Gives text such as the resource string followed by " 2 / 3"; before the first update the
		// label shows the resource string with " 1".
		roundLabel.setText(AnzeigeResource.getResourceString("general.round.winner")+" "+getActualRound() +" / "+ AnzeigePropertiesHelper.getPpnumberofrounds());
	}
	
	//method create rounds label
	public void creatRounds()
	{
		
		// One pill per recorded round, in order, colored by winner: 0 gray, 1 aka color, 2 ao
		// color. Any other value adds no pill.
		for (int i = 0; i < roundWinners.size(); i++) {
			if (roundWinners.get(i) == 0) {
				JCircleLabelRoundedEdge labelround = new JCircleLabelRoundedEdge("");
				labelround.setOpaque(false);
				labelround.setBackground(Color.GRAY);			
				labelround.setForeground( MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
				// In ITKF mode, unless issystem is "5", drawn rounds show cumulative totals up to
				// that round. With aka [2,1] and ao [2,1], round 2 shows "R2 3:3 ". Rounds with a
				// winner always show that round's own points.
				if(AnzeigePropertiesHelper.getPpisitkfmode().equals("true") && !AnzeigePropertiesHelper.getIssystem().equals("5")){
					if (akaOnRight) {
						labelround.setText("R"+(i + 1)+" "+ getTotalPointsAo(i) +":"+getTotalPointsAka(i)+" ");
					}else{
						labelround.setText("R"+(i + 1)+" "+ getTotalPointsAka(i) +":"+getTotalPointsAo(i)+" ");
					}
				} else {
					if (akaOnRight) {
						labelround.setText("R"+(i + 1)+" "+String.valueOf(aoPoints.get(i))+":"+String.valueOf(akaPoints.get(i))+" ");
					}else{
						labelround.setText("R"+(i + 1)+" "+String.valueOf(akaPoints.get(i))+":"+String.valueOf(aoPoints.get(i))+" ");
					}
				}
				roundsPanel.add(labelround);
			}
			if (roundWinners.get(i) == 1) {
			JCircleLabelRoundedEdge labelround = new JCircleLabelRoundedEdge("");
			labelround.setOpaque(false);
			labelround.setBackground(MainConstants.getAKAColor());
			labelround.setForeground( MainConstants.MATCHES_ROUND_COLOR);
			labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
			if (akaOnRight) {
				labelround.setText("R"+(i + 1)+" "+String.valueOf(aoPoints.get(i))+":"+String.valueOf(akaPoints.get(i))+" ");
			}else{
				labelround.setText("R"+(i + 1)+" "+String.valueOf(akaPoints.get(i))+":"+String.valueOf(aoPoints.get(i))+" ");
			}
			roundsPanel.add(labelround);
			}
			if (roundWinners.get(i) == 2) {
			JCircleLabelRoundedEdge labelround = new JCircleLabelRoundedEdge("");
			labelround.setOpaque(false);
			labelround.setBackground(MainConstants.getAOColor());
				// On a black background with shirolabeling "true", the ao pill text is black
				// instead of the round color.
				if(AnzeigePropertiesHelper.getBackground().equals("black") && AnzeigePropertiesHelper
						.getShirolabeling().equals("true")) {
					labelround.setForeground(Color.BLACK);
				}else{
					labelround.setForeground( MainConstants.MATCHES_ROUND_COLOR);
				}
			labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
			if (akaOnRight) {
				labelround.setText("R"+(i + 1)+" "+String.valueOf(aoPoints.get(i))+":"+String.valueOf(akaPoints.get(i))+" ");
			}else{
				labelround.setText("R"+(i + 1)+" "+String.valueOf(akaPoints.get(i))+":"+String.valueOf(aoPoints.get(i))+" ");
			}
			roundsPanel.add(labelround);
			}
		}
	}
	
	//To create the actual points for ITKF or GENERAL SYS
	public void creatActualPointsITKF(int akapoints, int aopoints){
		// Makes the label visible whatever the property. Exactly one of the three branches
		// applies: the leader's color fills the label, or gray on a tie.
		itkfLabel.setVisible(true);
		if(akapoints == aopoints){
			itkfLabel.setOpaque(false);
			itkfLabel.setBackground(Color.GRAY);			
				itkfLabel.setForeground( MainConstants.MATCHES_ROUND_COLOR);
			itkfLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
				if (akaOnRight) {
					itkfLabel.setText(aopoints+":"+akapoints+" ");
				}else{
					itkfLabel.setText(akapoints+":"+aopoints+" ");
				}
		}
		if(akapoints > aopoints){
			itkfLabel.setOpaque(false);
			itkfLabel.setBackground(MainConstants.getAKAColor());
			itkfLabel.setForeground( MainConstants.MATCHES_ROUND_COLOR);
			itkfLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
			if (akaOnRight) {
				itkfLabel.setText(aopoints+":"+akapoints+" ");
			}else{
				itkfLabel.setText(akapoints+":"+aopoints+" ");
			}
		}
		if(akapoints < aopoints){
			itkfLabel.setOpaque(false);
			itkfLabel.setBackground(MainConstants.getAOColor());
				if(AnzeigePropertiesHelper.getBackground().equals("black") && AnzeigePropertiesHelper
						.getShirolabeling().equals("true")) {
					itkfLabel.setForeground(Color.BLACK);
				}else{
					itkfLabel.setForeground( MainConstants.MATCHES_ROUND_COLOR);
				}
			itkfLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
			if (akaOnRight) {
				itkfLabel.setText(aopoints+":"+akapoints+" ");
			}else{
				itkfLabel.setText(akapoints+":"+aopoints+" ");
			}
		}
	}
	
	
	public void hideItkfLabel() {
		if(itkfLabel.isVisible()){
			itkfLabel.setVisible(false);
		}
	}
	
	//Method add on round point count and roundwinner to the lists
	public void addRound(int winner, int akapoint, int aopoint){
		// Appends to all three lists together, keeping index i aligned across them; the display
		// changes only after a refresh.
		roundWinners.add(winner);
		akaPoints.add(akapoint);
		aoPoints.add(aopoint);
	}
	
	//Method remove the last round winner and points
	public void removeLastRound(){
		// Does nothing when no round is recorded; otherwise it drops the last entry of each list.
		if(roundWinners.size() > 0){
			roundWinners.remove(roundWinners.size() -1);
			akaPoints.remove(akaPoints.size() -1);
			aoPoints.remove(aoPoints.size() -1);
		}
		
	}
	
	@Override
	public void update(int aEvent, String aMessage) {
		// Event 149 rebuilds pills and labels, 44 clears the match, and 154 only rewrites the
		// round text.
		if (aEvent == 149) {
			updateRoundsAddLabelRound();
		}
		if (aEvent == 44) {
			reset();
		}
		
		if (aEvent == 154) {
			updateRoundText();
		}
		
		// Events 165 and 166 show or hide the side labels; 163 and 164 set their text.
		if (aEvent == 165) {
			showRoundLabels();
		}
		
		if (aEvent == 166) {
			hideRoundLabels();
		}
		
		if (aEvent == 163) {
			setAkaRoundText(aMessage);
		}
		
		if (aEvent == 164) {
			setAoRoundText(aMessage);
		}
	}
	
	//Getter setter total vars
	public ArrayList<Integer> getAkapoints() {
		// Returns the live list, so changes through it alter the counts and the next rebuild.
		// creatRounds reads both point lists at every index of roundWinners, so any replaced list
		// must be at least that long.
		return akaPoints;
	}

	public void setAkapoints(ArrayList<Integer> akapoints) {
		this.akaPoints = akapoints;
	}

	public ArrayList<Integer> getAopoints() {
		return aoPoints;
	}

	public void setAopoints(ArrayList<Integer> aopoints) {
		this.aoPoints = aopoints;
	}

	public ArrayList<Integer> getRoundwinner() {
		return roundWinners;
	}

	public void setRoundwinner(ArrayList<Integer> roundwinner) {
		this.roundWinners = roundwinner;
	}

	public boolean isAkaonright() {
		return akaOnRight;
	}

	public void setAkaonright(boolean akaonright) {
		this.akaOnRight = akaonright;
	}

	// Getter setter internal point count
	public int getRoundsWonAka(){
		// Counts entries equal to 1; drawn rounds (0) count for neither side.
		int akawins = 0;
		
		for (int i = 0; i < roundWinners.size(); i++) {
			if(roundWinners.get(i) == 1) {
				akawins++;
			}
		}
		return akawins;
	}
	
	public int getRoundsWonAo(){
		int aowins = 0;
		
		for (int i = 0; i < roundWinners.size(); i++) {
			if(roundWinners.get(i) == 2) {
				aowins++;
			}
		}
		return aowins;
	}
	
	public int getTotalPointsAka(){
		int akapointscount = 0;
		
		for (int i = 0; i < akaPoints.size(); i++) {
			akapointscount = akapointscount + akaPoints.get(i);
		}		
		return akapointscount;
	}
	
	public int getTotalPointsAo(){
		int aopointscount = 0;
		
		for (int i = 0; i < aoPoints.size(); i++) {
			aopointscount = aopointscount + aoPoints.get(i);
		}		
		return aopointscount;
	}
	
	/**
	 * Sums entries 0 through round inclusive, so round must be below the list size.
	 */
	public int getTotalPointsAka(int round){
		int akapointscount = 0;
		
		for (int i = 0; i < round+1; i++) {
			akapointscount = akapointscount + akaPoints.get(i);
		}		
		return akapointscount;
	}
	
	public int getTotalPointsAo(int round){
		int aopointscount = 0;
		
		for (int i = 0; i < round+1; i++) {
			aopointscount = aopointscount + aoPoints.get(i);
		}		
		return aopointscount;
	}
	
	public int getNumberOfRounds(){
		try {
			// Falls back to 0 when the property is not a number.
			return Integer.parseInt(AnzeigePropertiesHelper
					.getPpnumberofrounds());
		} catch (NumberFormatException e) {

			return 0;
		}
	}
	
	private void styleRoundLabels() {
		// Gray background on both labels; aka text in the aka color and ao text in the general
		// round color. showRoundLabels reapplies this.
		akaRoundLabel.setBackground(Color.GRAY);
		aoRoundLabel.setBackground(Color.GRAY);

			akaRoundLabel.setForeground(MainConstants.getAKAColor());
			aoRoundLabel.setForeground(MainConstants.MATCHES_ROUND_COLOR);

		akaRoundLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);
		aoRoundLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[fontIndex]);

		akaRoundLabel.repaint();
		aoRoundLabel.repaint();
	}

	private void showRoundLabels() {
		akaRoundLabel.setVisible(true);
		aoRoundLabel.setVisible(true);
		styleRoundLabels();
		akaRoundLabel.repaint();
		aoRoundLabel.repaint();
	}

	private void hideRoundLabels() {
		akaRoundLabel.setVisible(false);
		aoRoundLabel.setVisible(false);
	}

	private void setAkaRoundText(String text) {
		// Set initial color based on state, then update to strong color when scoring
		if (text.trim().equals("0")) {
				if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
					akaRoundLabel.setForeground(MainConstants.TIME_COLOR_WHITE);
				} else {
					akaRoundLabel.setForeground(MainConstants.TIME_COLOR);
				}
		} else {
			if (akaRoundLabel.getForeground() != MainConstants.getAKAColor()) {
				akaRoundLabel.setForeground(MainConstants.getAKAColor());
			}
		}
		akaRoundLabel.setText(text);
		akaRoundLabel.repaint();
	}

	private void setAoRoundText(String text) {
		// Set initial color based on state, then update to strong color when scoring
		if (text.trim().equals("0")) {
				if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
					aoRoundLabel.setForeground(MainConstants.TIME_COLOR_WHITE);
				} else {
					aoRoundLabel.setForeground(MainConstants.TIME_COLOR);
				}
		} else {
			// The ao side uses the general round color for non-zero text, not the ao color.
			if (aoRoundLabel.getForeground() != MainConstants.MATCHES_ROUND_COLOR) {
				aoRoundLabel.setForeground(MainConstants.MATCHES_ROUND_COLOR);
			}
		}
		aoRoundLabel.setText(text);
		aoRoundLabel.repaint();
	}
	
}
