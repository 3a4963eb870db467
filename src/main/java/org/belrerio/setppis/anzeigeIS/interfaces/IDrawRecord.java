package org.belrerio.setppis.anzeigeIS.interfaces;

/**
 * Records results of a draw: winners, points and win types per match and set.
 */
public interface IDrawRecord {
  public void setWinner(int matchIndex, int column, int player, int skipCheckScreen);

  public void setPoints(int matchCount, int setCount, int player, int ippon, int wazari, int yuko);

  public void setWintype(int matchCount, int setCount, int player, int wintype, int wintypeToggle, int skipCheckScreen);

  public void checkCloseOnWinner();
}
