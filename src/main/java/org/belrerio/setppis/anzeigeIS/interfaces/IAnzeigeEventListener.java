package org.belrerio.setppis.anzeigeIS.interfaces;

/**
 * Receives display instructions; each call carries an instruction code and a message text that
 * goes with it.
 */
public interface IAnzeigeEventListener {
  void update(int anweisung, String message);
  
  void registerPanel();
}
