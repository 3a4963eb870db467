package org.belrerio.setppis.anzeigeIS.interfaces;

/**
 * Receives display instructions; each call carries an instruction code and the file name it
 * applies to.
 */
public interface IAnzeigeEventListener {
  void update(int anweisung, String dateiname);
  
  void registerPanel();
}
