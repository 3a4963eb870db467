/*
 * Counts 15 seconds down for one side, sending " n " each second as event 163 for side 1 or 164
 * for side 2, then a final " 0 ". A side of 0 sends nothing.
 */
package org.belrerio.setppis.anzeigeIS.components;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;

public class RotationTimer implements Runnable  {
	
	private boolean stopped = false;
	private int secondsLeft = 15;
	private AnzeigeControllerIS controller;
	private int side = 0;
	
    public RotationTimer(AnzeigeControllerIS acontrol, int akaao) {
    	controller = acontrol;
    	side = akaao;
    }
    
	@Override
	public void run() {
		if(side > 0){
			// Sends 15 down to 0, sixteen notices. stopThread ends the loop after the current
			// sleep, and the closing " 0 " is still sent.
			while(!stopped && secondsLeft > -1){
				if(side == 1) {
					controller.notifyListeners(163, " "+secondsLeft+" ");
				}
				if(side == 2) {
					controller.notifyListeners(164, " "+secondsLeft+" ");
				}
				secondsLeft--;
				try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException  e)
                {
                }
			}
			if(side == 1) {
				controller.notifyListeners(163, " 0 ");
			}
			if(side == 2) {
				controller.notifyListeners(164, " 0 ");
			}			
		}
	}
	
	public void stopThread(){
	    	stopped = true;
	}

}
