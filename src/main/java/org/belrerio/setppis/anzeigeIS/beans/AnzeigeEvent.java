/*
 * Holds one event: an int code, which starts at -1, and a message text, which starts empty.
 */
package org.belrerio.setppis.anzeigeIS.beans;

public class AnzeigeEvent {

	private String message = "";

	private int event = -1;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}

}
