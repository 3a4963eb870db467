/*
 * Callbacks that take positions and point counts for two sides, a winner side and win type id, and
 * a winner check.
 */
package org.belrerio.setppis.anzeigeIS.interfaces;

public interface IDrawRecord {
  public void setWinner(int winnerx, int winnery, int xrel, int yrel);

  public void setPoints(int akax, int akay, int aox, int aoy, int akaPoints, int aoPoints);

  public void setWintype(int akax, int akay, int aox, int aoy, int winnerSide, int wintypeId);

  public void checkCloseOnWinner();
}
