/*
 * Listens to one listener group of the controller and keeps a stack of counter-events for undo.
 * Each incoming event whose message lacks the "[UNDO]" marker is checked against a fixed pairing
 * table. On a match, the paired code is pushed with the message plus " [UNDO]". Event 94 pops the
 * newest entry and sends it back through the controller between a 95 and a 41 notification, and
 * event 44 empties the stack.
 */
package org.belrerio.setppis.anzeigeIS.components;

import java.util.Stack;

import javax.swing.JPanel;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.beans.AnzeigeEvent;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.utils.FehlerFenster;

/**
 * Komponente die Events hinzufuegt, die auch rueckgaengig gemacht
 * werden koennen sollen
 *
 */
public class UndoComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -8693883004773048764L;

	/* Bezugsobjekt */
	private AnzeigeControllerIS controller;

	/* Events und Speicher */
	private Stack<AnzeigeEvent> undoStack;
	
	private int listenerGroup;
	
	/**
	 * Konstruktor
	 * 
	 * @param controller
	 * @param listenerGroup
	 */
	public UndoComponent(AnzeigeControllerIS controller, int listenerGroup)
	{
	super();
		
	this.controller = controller;
	this.listenerGroup = listenerGroup;
	this.registerPanel();
	this.undoStack = new Stack<AnzeigeEvent>();
	}

	/**
	 * Listener registrieren
	 */
	public void registerPanel()
	{
		this.controller.getListeners(this.listenerGroup).add(this);
	}
	
	 /**
	  * Listener Funktion
	  * 
	  */
	 public void update(int event, String message)
	 {
		 if(event==94)
		 {
		 // On an empty stack nothing is sent, and a FehlerFenster is created with the resource
		 // text for undo.noaction.
		 if(undoStack.size()>0)
		 {
			 // This notification's message is the marker itself, so if it reaches update it is not
			 // recorded as an action.
			 this.controller.notifyListeners(95,"[UNDO]");
			 AnzeigeEvent aevent = undoStack.pop();

			 /* Rueckgaengig */
			 this.controller.notifyListeners(aevent.getEvent(), aevent.getMessage());
			 this.controller.notifyListeners(41, "");
		 }
		 else
		 {
			 new FehlerFenster(AnzeigeResource.getResourceString("undo.noaction"));
		 }
		 }
		 /* reset */
		 if(event==44)
		 {
			 // After clearing, the event still reaches the recording block, but 44 has no pair, so
			 // nothing is pushed.
			 this.undoStack.clear();
		 }
		 /* Befuellen: Gegenereignis speichern, sofern nicht selbst aus UNDO */
		 if(message.indexOf("[UNDO]")==-1 )
		 {
		 // For event 12 with message "x", the stack gets code 20 with message "x [UNDO]"; a later
		 // 94 sends 20 with that message.
		 AnzeigeEvent aevent = new AnzeigeEvent();
		 aevent.setMessage(message+" [UNDO]");
		 // 3, 4, 6 and 7 map one way to 100, 99, 103 and 102; no branch maps those codes back to
		 // them.
		 if(event==3)
		 {
		 aevent.setEvent(100);
		 undoStack.push(aevent);
		 }
		 if(event==4)
		 {
		 aevent.setEvent(99);
		 undoStack.push(aevent);
		 }
		 if(event==6)
		 {
		 aevent.setEvent(103);
		 undoStack.push(aevent);
		 }
		 if(event==7)
		 {
		 aevent.setEvent(102);
		 undoStack.push(aevent);
		 }
		 // Codes 9 to 16 pair in both directions with 17 to 24, an offset of 8; each branch
		 // compares the same code, so at most one matches.
		 if(event==9)
		 {
		 aevent.setEvent(17);
		 undoStack.push(aevent);
		 }
		 if(event==17)
		 {
		 aevent.setEvent(9);
		 undoStack.push(aevent);
		 }
		 if(event==10)
		 {
		 aevent.setEvent(18);
		 undoStack.push(aevent);
		 }
		 if(event==18)
		 {
		 aevent.setEvent(10);
		 undoStack.push(aevent);
		 }
		 if(event==11)
		 {
		 aevent.setEvent(19);
		 undoStack.push(aevent);
		 }
		 if(event==19)
		 {
		 aevent.setEvent(11);
		 undoStack.push(aevent);
		 }
		 if(event==12)
		 {
		 aevent.setEvent(20);
		 undoStack.push(aevent);
		 }
		 if(event==20)
		 {
		 aevent.setEvent(12);
		 undoStack.push(aevent);
		 }
		 if(event==13)
		 {
		 aevent.setEvent(21);
		 undoStack.push(aevent);
		 }
		 if(event==21)
		 {
		 aevent.setEvent(13);
		 undoStack.push(aevent);
		 }
		 if(event==14)
		 {
		 aevent.setEvent(22);
		 undoStack.push(aevent);
		 }
		 if(event==22)
		 {
		 aevent.setEvent(14);
		 undoStack.push(aevent);
		 }
		 if(event==15)
		 {
		 aevent.setEvent(23);
		 undoStack.push(aevent);
		 }
		 if(event==23)
		 {
		 aevent.setEvent(15);
		 undoStack.push(aevent);
		 }
		 if(event==16)
		 {
		 aevent.setEvent(24);
		 undoStack.push(aevent);
		 }
		 if(event==24)
		 {
		 aevent.setEvent(16);
		 undoStack.push(aevent);
		 }
		 
		 // 114 to 117 pair both ways with 118 to 121, an offset of 4.
		 if(event==114)
		 {
		 aevent.setEvent(118);
		 undoStack.push(aevent);
		 }
		 if(event==118)
		 {
		 aevent.setEvent(114);
		 undoStack.push(aevent);
		 }
		 if(event==115)
		 {
		 aevent.setEvent(119);
		 undoStack.push(aevent);
		 }
		 if(event==119)
		 {
		 aevent.setEvent(115);
		 undoStack.push(aevent);
		 }
		 if(event==116)
		 {
		 aevent.setEvent(120);
		 undoStack.push(aevent);
		 }
		 if(event==120)
		 {
		 aevent.setEvent(116);
		 undoStack.push(aevent);
		 }
		 if(event==117)
		 {
		 aevent.setEvent(121);
		 undoStack.push(aevent);
		 }
		 if(event==121)
		 {
		 aevent.setEvent(117);
		 undoStack.push(aevent);
		 }
		 
		 // 25 to 32 pair both ways with 33 to 40, an offset of 8.
		 if(event==25)
		 {
		 aevent.setEvent(33);
		 undoStack.push(aevent);
		 }
		 if(event==33)
		 {
		 aevent.setEvent(25);
		 undoStack.push(aevent);
		 }
		 if(event==26)
		 {
		 aevent.setEvent(34);
		 undoStack.push(aevent);
		 }
		 if(event==34)
		 {
		 aevent.setEvent(26);
		 undoStack.push(aevent);
		 }
		 if(event==27)
		 {
		 aevent.setEvent(35);
		 undoStack.push(aevent);
		 }
		 if(event==35)
		 {
		 aevent.setEvent(27);
		 undoStack.push(aevent);
		 }
		 if(event==28)
		 {
		 aevent.setEvent(36);
		 undoStack.push(aevent);
		 }
		 if(event==36)
		 {
		 aevent.setEvent(28);
		 undoStack.push(aevent);
		 }
		 if(event==29)
		 {
		 aevent.setEvent(37);
		 undoStack.push(aevent);
		 }
		 if(event==37)
		 {
		 aevent.setEvent(29);
		 undoStack.push(aevent);
		 }
		 if(event==30)
		 {
		 aevent.setEvent(38);
		 undoStack.push(aevent);
		 }
		 if(event==38)
		 {
		 aevent.setEvent(30);
		 undoStack.push(aevent);
		 }
		 if(event==31)
		 {
		 aevent.setEvent(39);
		 undoStack.push(aevent);
		 }
		 if(event==39)
		 {
		 aevent.setEvent(31);
		 undoStack.push(aevent);
		 }
		 if(event==32)
		 {
		 aevent.setEvent(40);
		 undoStack.push(aevent);
		 }
		 if(event==40)
		 {
		 aevent.setEvent(32);
		 undoStack.push(aevent);
		 }
		 
		 // 122 to 125 pair both ways with 126 to 129, an offset of 4.
		 if(event==122)
		 {
		 aevent.setEvent(126);
		 undoStack.push(aevent);
		 }
		 if(event==126)
		 {
		 aevent.setEvent(122);
		 undoStack.push(aevent);
		 }
		 if(event==123)
		 {
		 aevent.setEvent(127);
		 undoStack.push(aevent);
		 }
		 if(event==127)
		 {
		 aevent.setEvent(123);
		 undoStack.push(aevent);
		 }
		 if(event==124)
		 {
		 aevent.setEvent(128);
		 undoStack.push(aevent);
		 }
		 if(event==128)
		 {
		 aevent.setEvent(124);
		 undoStack.push(aevent);
		 }
		 if(event==125)
		 {
		 aevent.setEvent(129);
		 undoStack.push(aevent);
		 }
		 if(event==129)
		 {
		 aevent.setEvent(125);
		 undoStack.push(aevent);
		 }
		 
		 // 99 to 104 pair both ways with 105 to 110, an offset of 6, so a 99 that arrives without
		 // the marker is itself recorded with 105 as its counter-event.
		 if(event==99)
		 {
		 aevent.setEvent(105);
		 undoStack.push(aevent);
		 }
		 if(event==105)
		 {
		 aevent.setEvent(99);
		 undoStack.push(aevent);
		 }
		 if(event==100)
		 {
		 aevent.setEvent(106);
		 undoStack.push(aevent);
		 }
		 if(event==106)
		 {
		 aevent.setEvent(100);
		 undoStack.push(aevent);
		 }
		 if(event==101)
		 {
		 aevent.setEvent(107);
		 undoStack.push(aevent);
		 }
		 if(event==107)
		 {
		 aevent.setEvent(101);
		 undoStack.push(aevent);
		 }
		 if(event==102)
		 {
		 aevent.setEvent(108);
		 undoStack.push(aevent);
		 }
		 if(event==108)
		 {
		 aevent.setEvent(102);
		 undoStack.push(aevent);
		 }
		 if(event==103)
		 {
		 aevent.setEvent(109);
		 undoStack.push(aevent);
		 }
		 if(event==109)
		 {
		 aevent.setEvent(103);
		 undoStack.push(aevent);
		 }
		 if(event==104)
		 {
		 aevent.setEvent(110);
		 undoStack.push(aevent);
		 }
		 if(event==110)
		 {
		 aevent.setEvent(104);
		 undoStack.push(aevent);
		 }
		 }
	 }
}
