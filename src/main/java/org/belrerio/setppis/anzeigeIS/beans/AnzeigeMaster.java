/*
 * Holds central application state as a process-wide singleton: each constructor stores itself in a
 * static field that getInstance returns. Construction loads or receives the properties, builds the
 * license parameters, verifies the installed license and then applies the configured language.
 * Applying the language swaps the shared resource bundle and sets the Swing option pane button
 * texts. The class also stores match data for other screens: per-round match times summed by
 * getMatchtime, athlete, club, nation and category objects, an ordered map of win types read by
 * position, and references to the display windows and control panel.
 */
package org.belrerio.setppis.anzeigeIS.beans;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import org.belrerio.setppis.anzeigeIS.AnzeigeControlPanelIS;
import org.belrerio.setppis.anzeigeIS.AnzeigeIS;
import org.belrerio.setppis.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppis.anzeigeIS.utils.Passwort;

public class AnzeigeMaster {

    /**
     * Set first in each constructor, so the init calls that follow, which all go through
     * getInstance, act on the object being built.
     */
    private static AnzeigeMaster anzmaster;

    private Properties anzeigeprops = new Properties();

    private LicenseParam licenceParam;

    private LicenseManager licenseManager;

    private LicenseContent licenseContent;

    /**
     * Returned as the subject by the license parameters built in initLicenseParam.
     */
    public static final String SUBJECT = "SET POINT PANEL IS";

    /**
     * Static, so one bundle is shared by every instance. It starts as the English bundle until a
     * language is applied.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle("languages.english_ppis");

    private String langueage = "";

    /**
     * Maps a round number to the value computed by setMatchtimeRound; getMatchtime sums the
     * values.
     */
    private HashMap<Integer, Integer> matchtime = new HashMap<>();

    private Object ath1;
    private Object ath2;

    private Object club1;
    private Object club2;

    private Object nat1;
    private Object nat2;

    private Object cat;

    /**
     * License supplied by the embedding caller; getLicenseContent falls back to it only when
     * verification produced null.
     */
    private LicenseContent templicensecontent;

    /**
     * A TreeMap, so the positions used by getWintypeID and getWintypeText follow ascending ID
     * order.
     */
    private TreeMap<Integer, String> wintypes = new TreeMap<>();

    private int lastwintypeselected = -1;

    private AnzeigeIS anzeige;

    private AnzeigeIS anzeigebig;

    private AnzeigeControlPanelIS acp;

    /**
     * Always true after the properties constructor; the boolean constructor takes it from its
     * argument.
     */
    private boolean isembedded = false;

    /**
     * Standalone path that reads properties from disk. The order matters: the manager is built
     * from licenceParam, verification uses the manager, and the language is read only after the
     * properties are in place.
     */
    public AnzeigeMaster(boolean isembedded) {
        AnzeigeMaster.anzmaster = this;
        this.isembedded = isembedded;
        getInstance().loadProps();
        getInstance().initLicenseParam();
        getInstance().initLicenseManager();
        getInstance().initLicenseContent();
        getInstance().checkLicense();
        getInstance().initLanguage();
    }

    /**
     * Embedded path: the properties and a fallback license come from the caller, and nothing is
     * read from disk.
     */
    public AnzeigeMaster(Properties anzeigeprops, LicenseContent templicensecontent) {
        AnzeigeMaster.anzmaster = this;
        isembedded = true;
        this.templicensecontent = templicensecontent;
        getInstance().setAnzeigeprops(anzeigeprops);
        getInstance().initLicenseParam();
        getInstance().initLicenseManager();
        getInstance().initLicenseContent();
        getInstance().checkLicense();
        getInstance().initLanguage();
    }

    public static AnzeigeMaster getInstance() {
        return AnzeigeMaster.anzmaster;
    }

    public LicenseContent getTemplicensecontent() {
        return templicensecontent;
    }

    public void setTemplicensecontent(LicenseContent templicensecontent) {
        this.templicensecontent = templicensecontent;
    }

    public Properties getAnzeigeprops() {
        return anzeigeprops;
    }

    public void initLanguage() {
        getInstance().setLangueage(AnzeigePropertiesHelper.getLanguage());
    }

    public void setAnzeigeprops(Properties wkvprops) {
        this.anzeigeprops = wkvprops;
    }

    /**
     * The relative path resolves against the working directory. On any failure, including a
     * missing file, the stack trace is printed and AnzeigePropertiesHelper.setDefaults is called.
     */
    public void loadProps(){

        try (FileInputStream fis = new FileInputStream("props/set.properties")) {

            anzeigeprops.load(fis);

        } catch (Exception e) {
            e.printStackTrace();
            AnzeigePropertiesHelper.setDefaults();
        }

    }

    /**
     * Overwrites the same relative file. A failure is only printed and is not reported to the
     * caller.
     */
    public void saveProps(){

         try (FileOutputStream fos = new FileOutputStream("props/set.properties")) {

            anzeigeprops.store(fos, "set main properties");

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Builds the parameters the license manager reads: a keystore loaded from the classpath, a
     * cipher key and the user preferences node /set/pointpanelis, where the manager keeps its
     * installed license.
     */
    private void initLicenseParam() {

        licenceParam = new LicenseParam() {

            KeyStoreParam keyStoreParam = new KeyStoreParam() {
                public InputStream getStream() throws IOException {
                    String resourceName = "/keystore/publicSETCerts.store";
                    // A missing resource becomes a FileNotFoundException instead of a null stream
                    // being handed to the license library.
                    InputStream in = getClass().getResourceAsStream(resourceName);
                    if (in == null) {
                        throw new FileNotFoundException(resourceName);

                    }
                    return in;
                }

                public String getAlias() {
                    return Passwort.deobfuscate("1y1k9zhv0ozf2u4r9pdr5wd86p8t0cyu0kh83l45");
                }

                public String getStorePwd() {
                    return Passwort.deobfuscate("1yr84hzj1iir4arf6qs68llv4md8");
                }

                public String getKeyPwd() {
                    return null;
                }
            };

            CipherParam cipherParam = new CipherParam() {
                public String getKeyPwd() {
                    return Passwort.deobfuscate("1x536ppv0t2n34o98a0h7qka0r9b");
                }
            };

            public String getSubject() {
                return SUBJECT;
            }

            public Preferences getPreferences() {
                return Preferences.userRoot().node("/set/pointpanelis");
            }

            public KeyStoreParam getKeyStoreParam() {
                return keyStoreParam;
            }

            public CipherParam getCipherParam() {
                return cipherParam;
            }
        };
    }

    /**
     * Also called again after a license is deleted, so the second verify runs on a fresh manager.
     */
    private void initLicenseManager() {
        licenseManager = new LicenseManager(getInstance().getLicenceParam());
    }

    /**
     * The holder text after the first '=' is passed through Passwort and looked up in
     * LicenseHelper.LBL. For example, "CN=Club A" gives "Club A", and a holder with no '=' is used
     * whole because indexOf returns -1. On a match the license is deleted and verified again with
     * a new manager.
     */
    public void initLicenseContent() {
        try {
            licenseContent = getInstance().getLicenseManager().verify();
            if (getInstance().getLicenseContent() != null) {
                if (LicenseHelper.LBL.containsKey(Passwort.obfuscate(
                        getInstance().getLicenseContent().getHolder().toString()
                                .substring(getInstance().getLicenseContent().getHolder().toString().indexOf("=") + 1)))) {
                    LicenseHelper.deleteLicense();
                    getInstance().initLicenseManager();
                    licenseContent = getInstance().getLicenseManager().verify();
                }
            }
        } catch (Exception e) {
            // Any failure, such as no installed license or a verify error, leaves licenseContent
            // null.
            licenseContent = null;
        }
    }

    public void checkLicense() {
        if (getInstance().getLicenseContent() == null) {
        }
    }

    public LicenseParam getLicenceParam() {
        return licenceParam;
    }

    public void setLicenceParam(LicenseParam param) {
        this.licenceParam = param;
    }

    public LicenseManager getLicenseManager() {
        return licenseManager;
    }

    public void setLicenseManager(LicenseManager manager) {
        this.licenseManager = manager;
    }

    /**
     * The verified license wins; the caller-supplied one is returned only when verification
     * produced nothing.
     */
    public LicenseContent getLicenseContent() {
        if (licenseContent == null && templicensecontent != null)
            return templicensecontent;
        else
            return licenseContent;
    }

    public void setLicenseContent(LicenseContent content) {
        this.licenseContent = content;
    }

    public String getLangueage() {
        return langueage;
    }

    /**
     * Null or empty input is ignored and keeps the current language and bundle. Otherwise the
     * bundle is switched, then the option pane button texts are set from AnzeigeResource.
     */
    public void setLangueage(String langueage) {
        if (langueage == null || langueage.equals(""))
            return;

        this.langueage = langueage;
        actualizeResourceBundle();
        UIManager.put("OptionPane.cancelButtonText", AnzeigeResource.getResourceString("logon.button.cancel"));
        UIManager.put("OptionPane.noButtonText", AnzeigeResource.getResourceString("general.no"));
        UIManager.put("OptionPane.okButtonText", AnzeigeResource.getResourceString("general.ok"));
        UIManager.put("OptionPane.yesButtonText", AnzeigeResource.getResourceString("general.yes"));
    }

    /**
     * If the bundle was cleared, reloads it for the current language. A missing bundle yields
     * null, and a language that matches no name also leaves it null.
     */
    public ResourceBundle getResourceBundle() {
        try {
            if (resourceBundle == null) {
                actualizeResourceBundle();
            }

        } catch (MissingResourceException x) {
            resourceBundle = null;
        }
        return resourceBundle;
    }

    public void setResourceBundle(ResourceBundle bundle) {
        AnzeigeMaster.resourceBundle = bundle;
    }

    /**
     * Maps the stored language name to a bundle. A name that matches none leaves the current
     * bundle unchanged, and getBundle throws MissingResourceException if the named bundle is
     * absent.
     */
    private void actualizeResourceBundle() {
        if (getInstance().getLangueage().equals("deutsch"))
            resourceBundle = ResourceBundle.getBundle("languages.deutsch_ppis");
        if (getInstance().getLangueage().equals("english"))
            resourceBundle = ResourceBundle.getBundle("languages.english_ppis");
        if (getInstance().getLangueage().equals("czech"))
            resourceBundle = ResourceBundle.getBundle("languages.czech_ppis");
        if (getInstance().getLangueage().equals("francais"))
            resourceBundle = ResourceBundle.getBundle("languages.francais_ppis");
        if (getInstance().getLangueage().equals("francais"))
            resourceBundle = ResourceBundle.getBundle("languages.francais_ppis");
        if (getInstance().getLangueage().equals("turkce"))
            resourceBundle = ResourceBundle.getBundle("languages.turkce_ppis");
        if (getInstance().getLangueage().equals("magyar"))
            resourceBundle = ResourceBundle.getBundle("languages.magyar_ppis");
        if (getInstance().getLangueage().equals("italiano"))
            resourceBundle = ResourceBundle.getBundle("languages.italiano_ppis");
        if (getInstance().getLangueage().equals("russian"))
            resourceBundle = ResourceBundle.getBundle("languages.russian_ppis");
        if (getInstance().getLangueage().equals("nederlandse"))
            resourceBundle = ResourceBundle.getBundle("languages.nederlandse_ppis");
        if (getInstance().getLangueage().equals("中文"))
            resourceBundle = ResourceBundle.getBundle("languages.chinese_ppis");
        if (getInstance().getLangueage().equals("ελληνικά"))
            resourceBundle = ResourceBundle.getBundle("languages.greek_ppis");
        if (getInstance().getLangueage().equals("espanol"))
            resourceBundle = ResourceBundle.getBundle("languages.espanol_ppis");
        if (getInstance().getLangueage().equals("dansk"))
            resourceBundle = ResourceBundle.getBundle("languages.danish_ppis");
        if (getInstance().getLangueage().equals("português"))
            resourceBundle = ResourceBundle.getBundle("languages.portuguese_pp");
        if (getInstance().getLangueage().equals("cрпски"))
            resourceBundle = ResourceBundle.getBundle("languages.serbian_pp");
        if (getInstance().getLangueage().equals("فارسی"))
            resourceBundle = ResourceBundle.getBundle("languages.persian_pp");
        if (getInstance().getLangueage().equals("عربى"))
            resourceBundle = ResourceBundle.getBundle("languages.arabic_pp");
        if (getInstance().getLangueage().equals("română"))
            resourceBundle = ResourceBundle.getBundle("languages.romana_pp");
    }

    /**
     * After clearing, getMatchtime returns 0 until rounds are set again.
     */
    public void resetMatchtime() {
        matchtime.clear();
    }

    /**
     * Stores the configured match time minus the given seconds, replacing any earlier value for
     * that round. With a match time of 180 and 45 seconds, the round stores 135.
     */
    public void setMatchtimeRound(int round, int seconds) {
        int time = MatchtimeHelper.getMatchtime() - seconds;
        matchtime.put(round, time);
    }

    /**
     * Adds up every stored round in any order. For example, rounds holding 135 and 180 give 315,
     * and an empty map gives 0.
     */
    public int getMatchtime() {
        int totalmatchtime = 0;
        for (final Iterator<Integer> it = matchtime.keySet().iterator(); it.hasNext();) {
            final int round = it.next();
            totalmatchtime = totalmatchtime + matchtime.get(round);
        }
        return totalmatchtime;
    }

    public Object getAth1() {
        return ath1;
    }

    public void setAth1(Object ath1) {
        this.ath1 = ath1;
    }

    public Object getAth2() {
        return ath2;
    }

    public void setAth2(Object ath2) {
        this.ath2 = ath2;
    }

    public Object getClub1() {
        return club1;
    }

    public void setClub1(Object club1) {
        this.club1 = club1;
    }

    public Object getClub2() {
        return club2;
    }

    public void setClub2(Object club2) {
        this.club2 = club2;
    }

    public Object getNat1() {
        return nat1;
    }

    public void setNat1(Object nat1) {
        this.nat1 = nat1;
    }

    public Object getNat2() {
        return nat2;
    }

    public void setNat2(Object nat2) {
        this.nat2 = nat2;
    }

    public Object getCat() {
        return cat;
    }

    public void setCat(Object cat) {
        this.cat = cat;
    }

    /**
     * Keeps the caller's map by reference, so later setMatchtimeRound and resetMatchtime calls
     * change that map.
     */
    public void setMatchtime(HashMap<Integer, Integer> matchtime) {
        this.matchtime = matchtime;
    }

    public TreeMap<Integer, String> getWintypes() {
        return wintypes;
    }

    public void setWintypes(TreeMap<Integer, String> wintypes) {
        this.wintypes = wintypes;
    }

    /**
     * Walks the keys in ascending order and returns the key at position index. For keys {3, 7, 9},
     * index 1 gives 7; a negative or too large index gives -1.
     */
    public int getWintypeID(int index) {
        int count = 0;
        int id;
        for (final Iterator<Integer> it = getWintypes().keySet().iterator(); it.hasNext();) {
            id = it.next();
            if (count == index)
                return id;
            count++;
        }
        return -1;
    }

    /**
     * Same walk as getWintypeID, but returns the text for that key; an out-of-range index gives an
     * empty string.
     */
    public String getWintypeText(int index) {
        int count = 0;
        int id;
        for (final Iterator<Integer> it = getWintypes().keySet().iterator(); it.hasNext();) {
            id = it.next();
            if (count == index)
                return getWintypes().get(id);
            count++;
        }
        return "";

    }

    public boolean hasWinTypes() {
        if (getWintypes().size() > 0)
            return true;
        else
            return false;
    }

    public int getLastwintypeselected() {
        return lastwintypeselected;
    }

    public void setLastwintypeselected(int lastwintypeselected) {
        this.lastwintypeselected = lastwintypeselected;
    }

    public AnzeigeIS getAnzeige() {
        return anzeige;
    }

    public void setAnzeige(AnzeigeIS anzeige) {
        this.anzeige = anzeige;
    }

    public AnzeigeIS getAnzeigebig() {
        return anzeigebig;
    }

    public void setAnzeigebig(AnzeigeIS anzeigebig) {
        this.anzeigebig = anzeigebig;
    }

    public AnzeigeControlPanelIS getAcp() {
        return acp;
    }

    public void setAcp(AnzeigeControlPanelIS acp) {
        this.acp = acp;
    }

    public boolean isIsembedded() {
        return isembedded;
    }

    public void setIsembedded(boolean isembedded) {
        this.isembedded = isembedded;
    }

}
