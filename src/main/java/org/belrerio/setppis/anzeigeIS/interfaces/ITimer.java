/*
 * Callback that receives a timer's current value as display text.
 */
package org.belrerio.setppis.anzeigeIS.interfaces;

public interface ITimer {
  public void updateTimerLabel(String timerValue);
}
