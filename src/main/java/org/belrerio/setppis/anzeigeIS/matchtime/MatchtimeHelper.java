/*
 * Converts the matchtime property text into an integer, using 120 when the text is blank or not a
 * whole number.
 */
package org.belrerio.setppis.anzeigeIS.matchtime;

import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class MatchtimeHelper {

  
  public static int getMatchtime(){
    int matchTime = 120;
    // The same trimmed text is used for both the blank test and parsing.
    if(!AnzeigePropertiesHelper.getMatchtime().trim().equals("")){
      try
      {
        matchTime = Integer.parseInt(AnzeigePropertiesHelper.getMatchtime().trim());
      }
      catch (NumberFormatException nfe)
      {
        matchTime = 120;
      }
    }
    return matchTime;
  }
}
