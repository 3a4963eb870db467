/*
 * Static accessors over the property object held by the AnzeigeMaster singleton, each getter and
 * setter pairing with one fixed string key. Values stay text, such as "true", "false", "1" or
 * "20", and callers parse them where needed, as MatchtimeHelper does for matchtime. The setters
 * change only that in-memory object, while loading and saving go through loadAnzeigeProps and
 * saveAnzeigeProps, which hand off to AnzeigeMaster. getShirolabeling is the only getter that
 * reads more than one key, and setDefaults rewrites most keys in one pass.
 */
package org.belrerio.setppis.anzeigeIS.properties.helper;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;

/**
 * Has no state of its own; every call fetches AnzeigeMaster.getInstance() afresh, so it works on
 * whatever property object the singleton holds at that moment.
 */
public class AnzeigePropertiesHelper {
  
  /**
   * Returns the background value as stored; setDefaults puts "black" here.
   */
  public static String getBackground(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppbackground");
  }

  /**
   * Returns the flag as text, not as a boolean; setDefaults writes "false".
   */
  public static String getPpfixedtext(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppfixedtext");
  }

  /**
   * Language as a plain word, "english" after setDefaults; the value is not checked against any
   * list here.
   */
  public static String getLanguage(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("language");
  }

  /**
   * Hands the save to AnzeigeMaster.saveProps; the setters in this class write nowhere but the
   * in-memory property object themselves.
   */
  public static void saveAnzeigeProps(){
    AnzeigeMaster.getInstance().saveProps();
  }
  
  /**
   * Hands the load to AnzeigeMaster.loadProps; getters called afterwards read whatever that leaves
   * in the singleton's property object.
   */
  public static void loadAnzeigeProps(){
    AnzeigeMaster.getInstance().loadProps();
  }

  /**
   * Writes any key under the name given, for keys without their own setter; the getters here read
   * back only the literal keys named in this class.
   */
  public static void setAnzeigeProperty(String property, String value) {
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty(property, value);
  }

  /**
   * Stores the text unchecked, so any value is accepted.
   */
  public static void setBackground(final String background){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppbackground", background);
  }

  public static void setPpfixedtext(final String ppfixedtext){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppfixedtext", ppfixedtext);
  }

  public static void setLanguage(final String language){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("language", language);
  }
  
  /**
   * Font size for names kept as text, "20" after setDefaults, so readers must parse it.
   */
  public static String getFontsizenames(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("fontsizenames");
  }
  
  public static void setFontsizenames(final String fontsizenames){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("fontsizenames", fontsizenames);
  }

  /**
   * setDefaults writes the text "0" here rather than "false", unlike most flags in this class.
   */
  public static String getIssystem(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("issystem");
  }
  
  public static void setIssystem(final String issystem){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("issystem", issystem);
  }

  public static String getHideoptions(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("hideoptions");
  }
  
  public static void setHideoptions(final String hideoptions){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("hideoptions", hideoptions);
  }
  
  /**
   * Returns eskamode's value "true" when shirolabeling is "false" and eskamode is "true", and
   * otherwise returns shirolabeling unchanged. Example: shirolabeling "false" with eskamode "true"
   * gives "true"; shirolabeling "true" with eskamode "false" gives "true"; both "false" gives
   * "false".
   */
  public static String getShirolabeling(){
    // Both comparisons are exact and case-sensitive, so "True" or " true" in either key does not
    // select the eskamode branch.
    if(AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("shirolabeling").equals("false") && AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("eskamode").equals("true"))
      return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("eskamode");
    else  
      return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("shirolabeling");
  }
  
  /**
   * Writes only shirolabeling, so after setting "false" the getter still returns "true" while
   * eskamode is "true".
   */
  public static void setShirolabeling(final String shirolabeling){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("shirolabeling", shirolabeling);
  }

  public static String getEskamode(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("eskamode");
  }
  
  /**
   * Also changes the result of getShirolabeling, because eskamode "true" overrides a stored
   * shirolabeling of "false".
   */
  public static void setEskamode(final String eskamode){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("eskamode", eskamode);
  }


  /**
   * Blank after setDefaults.
   */
  public static String getWarnsound(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("warnsound");
  }
  
  public static void setWarnsound(final String warnsound){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("warnsound", warnsound);
  }

  /**
   * Version text, blank after setDefaults; nothing here compares or parses it.
   */
  public static String getSetppisversion(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setppisversion");
  }
  
  public static void setSetppisversion(final String setppisversion){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("setppisversion", setppisversion);
  }

  public static String getPpcountrycodenoflag(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodenoflag");
  }
  
  public static void setPpcountrycodenoflag(final String ppcountrycodenoflag){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodenoflag", ppcountrycodenoflag);
  }

  public static String getPpisshowmubobi(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisshowmubobi");
  }
  
  public static void setPpisshowmubobi(final String ppisshowmubobi){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisshowmubobi", ppisshowmubobi);
  }

  /**
   * Raw text of the match time; MatchtimeHelper.getMatchtime trims and parses it, falling back to
   * 120 when it is blank or not a whole number.
   */
  public static String getMatchtime(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("matchtime");
  }
  
  /**
   * Stored as given; " 90 " later reads as 90 after trimming, while "1:30" reads as 120 because
   * parsing fails.
   */
  public static void setMatchtime(final String matchtime){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("matchtime", matchtime);
  }

  public static String getPpisuseatenaiyoni(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisuseatenaiyoni");
  }
  
  public static void setPpisuseatenaiyoni(final String ppisuseatenaiyoni){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisuseatenaiyoni", ppisuseatenaiyoni);
  }

  /**
   * Option number kept as text, "1" after setDefaults.
   */
  public static String getWinnerpointoption(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("winnerpointoption");
  }
  
  public static void setWinnerpointoption(final String winnerpointoption){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("winnerpointoption", winnerpointoption);
  }

  /**
   * Logo value, blank after setDefaults.
   */
  public static String getPplogo(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pplogo");
  }
  
  public static void setPplogo(final String pplogo){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pplogo", pplogo);
  }

  /**
   * Round count kept as text, "1" after setDefaults; callers parse it.
   */
  public static String getPpnumberofrounds(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppnumberofrounds");
  }
  
  public static void setPpnumberofrounds(final String ppnumberofrounds){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppnumberofrounds", ppnumberofrounds);
  }

  /**
   * This key and the next three are reset to blank rather than "false", so after setDefaults their
   * value is neither "true" nor "false".
   */
  public static String getPpisenchosentimecustom(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisenchosentimecustom");
  }
  
  public static void setPpisenchosentimecustom(final String ppisenchosentimecustom){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisenchosentimecustom", ppisenchosentimecustom);
  }

  public static String getPpisenchosenkeeppointspenalties(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisenchosenkeeppointspenalties");
  }
  
  public static void setPpisenchosenkeeppointspenalties(final String ppisenchosenkeeppointspenalties){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisenchosenkeeppointspenalties", ppisenchosenkeeppointspenalties);
  }

  public static String getPpisskifmode(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisskifmode");
  }
  
  public static void setPpisskifmode(final String ppisskifmode){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisskifmode", ppisskifmode);
  }

  public static String getPpisskifmodegrandfinal(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisskifmodegrandfinal");
  }
  
  public static void setPpisskifmodegrandfinal(final String ppisskifmodegrandfinal){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisskifmodegrandfinal", ppisskifmodegrandfinal);
  }

  /**
   * Getter and setter share the exact key literal; changing it in one place only would make the
   * getter read a key the setter never writes.
   */
  public static String getPpishidepointsandpenatlies(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppishidepointsandpenatlies");
  }
  
  public static void setPpishidepointsandpenatlies(final String ppishidepointsandpenatlies){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppishidepointsandpenatlies", ppishidepointsandpenatlies);
  }

  public static String getPpcountries(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountries");
  }
  
  public static void setPpcountries(final String ppcountries){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountries", ppcountries);
  }

  public static String getPpcountrycodes(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodes");
  }
  
  public static void setPpcountrycodes(final String ppcountrycodes){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodes", ppcountrycodes);
  }

  /**
   * One of the two keys that setDefaults sets to "true".
   */
  public static String getPpcoloridleothercolor(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcoloridleothercolor");
  }
  
  public static void setPpcoloridleothercolor(final String ppcoloridleothercolor){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcoloridleothercolor", ppcoloridleothercolor);
  }

  /**
   * The other key that setDefaults sets to "true".
   */
  public static String getPpblinkonpoint(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppblinkonpoint");
  }
  
  public static void setPpblinkonpoint(final String ppblinkonpoint){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppblinkonpoint", ppblinkonpoint);
  }

  public static String getPpisuwkmode(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisuwkmode");
  }
  
  public static void setPpisuwkmode(final String ppisuwkmode){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisuwkmode", ppisuwkmode);
  }

  /**
   * A separate key from the one read by getPpishidepointsandpenatlies; the two are stored
   * independently and both reset to "false".
   */
  public static String getPpishidepenatliesonly(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppishidepenatliesonly");
  }
  
  public static void setPpishidepenatliesonly(final String ppishidepenatliesonly){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppishidepenatliesonly", ppishidepenatliesonly);
  }

  public static String getPpisitkfmode(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisitkfmode");
  }
  
  public static void setPpisitkfmode(final String ppisitkfmode){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisitkfmode", ppisitkfmode);
  }

  public static String getPpiswkcmode(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppiswkcmode");
  }
  
  public static void setPpiswkcmode(final String ppiswkcmode){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppiswkcmode", ppiswkcmode);
  }

  public static String getPpusesimpledesign(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppusesimpledesign");
  }
  
  public static void setPpusesimpledesign(final String ppusesimpledesign){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppusesimpledesign", ppusesimpledesign);
  }

  public static String getPpiskendomode(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppiskendomode");
  }
  
  public static void setPpiskendomode(final String ppiskendomode){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppiskendomode", ppiskendomode);
  }

  public static String getPphiderounds(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pphiderounds");
  }
  
  public static void setPphiderounds(final String pphiderounds){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pphiderounds", pphiderounds);
  }

  /**
   * The last key handled here; setDefaults writes "false" to it as its final step.
   */
  public static String getPpishidetime(){
    return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppishidetime");
  }
  
  public static void setPpishidetime(final String ppishidetime){
    AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppishidetime", ppishidetime);
  }
  
  /**
   * Resets every key handled here to its default in memory; call saveAnzeigeProps() afterwards to
   * keep them. Blank defaults mean "not set", and readers of matchtime treat blank as 120. The keys
   * "ppcountries" and "ppcountrycodes" are not reset.
   */
  public static void setDefaults(){
    // Each call writes its own key, so the order of these calls has no effect on the result.
    setBackground("black");
    setPpfixedtext("false");
    setLanguage("english");
    setFontsizenames("20");
    setIssystem("0");
    setHideoptions("false");
    // With shirolabeling and eskamode both reset to "false", getShirolabeling returns "false"
    // after a reset.
    setShirolabeling("false");
    setEskamode("false");
    setWarnsound("");
    setSetppisversion("");
    setPpcountrycodenoflag("false");
    setPpisshowmubobi("false");
    setMatchtime("");
    setPpisuseatenaiyoni("false");
    // Numeric options are reset as text: "1" here and again for ppnumberofrounds below.
    setWinnerpointoption("1");
    setPplogo("");
    setPpnumberofrounds("1");
    // These four keys are reset to blank, not "false".
    setPpisenchosentimecustom("");
    setPpisenchosenkeeppointspenalties("");
    setPpisskifmode("");
    setPpisskifmodegrandfinal("");
    setPpishidepointsandpenatlies("false");
    // The only two keys reset to "true"; every other call here writes "false", a number, a word or
    // a blank.
    setPpcoloridleothercolor("true");
    setPpblinkonpoint("true");
    setPpisuwkmode("false");
    setPpishidepenatliesonly("false");
    setPpisitkfmode("false");
    setPpiswkcmode("false");
    setPpusesimpledesign("false");
    setPpiskendomode("false");
    setPphiderounds("false");
    setPpishidetime("false");
  }
}
