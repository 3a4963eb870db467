/*
 * Builds the application's menu bar and connects each item either to caller-supplied listeners or
 * to handlers that write display options into AnzeigePropertiesHelper, save them, and sometimes
 * notify the controller with a numeric event code. Every check box starts from the value stored in
 * the properties when the menu is built. The six mode check boxes (skif, grand final, UWK, WKC,
 * ITKF, KENDO) are kept exclusive by updateModeSelection, which rewrites all six mode properties
 * and then calls checkAtenaiyoni. checkAtenaiyoni disables the atenaiyoni option while certain
 * modes are on. The controller is stored before anything else because mode items already send
 * events while the constructor runs.
 */
package org.belrerio.setppis.anzeigeIS.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.belrerio.setppis.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.settings.SettingsEnchosen;
import org.belrerio.setppis.anzeigeIS.settings.SettingsSounds;
import org.belrerio.setppis.anzeigeIS.utils.FehlerFenster;

/**
 * Keeps as fields the check boxes that updateModeSelection and checkAtenaiyoni must read or reset
 * after construction. Plain menu items are local, and the shared ActionListener identifies them by
 * their text.
 */
public class MainMenuAnzeige extends JMenuBar {

	private static final long serialVersionUID = 2186548401516718681L;

	/**
	 * Read by updateModeSelection: enabling ITKF or WKC calls doClick on this box when it is
	 * unchecked, which runs its own save-and-notice listener.
	 */
	private JCheckBoxMenuItem mubobiItem;
	/**
	 * Cleared and disabled by checkAtenaiyoni whenever one of the modes it checks is on.
	 */
	private JCheckBoxMenuItem atenaiyoniItem;
	/**
	 * These boxes and the other mode boxes use no ButtonGroup, so all of them may be off at once;
	 * exclusivity comes only from updateModeSelection.
	 */
	private JCheckBoxMenuItem skifItem, grandFinalItem;
	private JCheckBoxMenuItem otherColorItem;
	private JCheckBoxMenuItem blinkPointItem;
	private JCheckBoxMenuItem hideRoundsItem, hideTimeItem;
	/**
	 * Declared as JMenuItem but assigned JCheckBoxMenuItem instances; isSelected and setSelected
	 * still work because both types inherit them from AbstractButton.
	 */
	private JMenuItem uwkItem, itkfItem, wkcItem, hidePointsItem, hidePenaltiesItem;
	/**
	 * Target of every notifyListener call, including calls made while the constructor restores
	 * saved modes.
	 */
	private AnzeigeControllerIS controller;
	private JCheckBoxMenuItem simpleDesignItem;
	private JMenuItem kendoItem;

	// embedded == true means that the language menu won't be added
	public MainMenuAnzeige(ActionListener listener, boolean embedded, ItemListener ilistener, AnzeigeControllerIS acontrol) {
		
		// Assigned first because the mode restore below calls notifyListener, which dereferences
		// this field.
		controller = acontrol;
		
		// Reused for each plain item: every reassignment creates a new item only after the
		// previous one has been added to its menu.
		JMenuItem menuItem = null;

		JMenu menu = new JMenu(AnzeigeResource.getResourceString("nextfight.menu.view.main"));
		menu.setIcon(new ImageIcon("images/application.png"));
		
		// No action command is set on these items, so Swing reports the localized label as the
		// command and the shared listener must match on that text.
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("general.autoadjust"));
		menuItem.setIcon(new ImageIcon("images/arrow_inout.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		menu.addSeparator();
		
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"));
		menuItem.setIcon(new ImageIcon("images/arrow_out.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"));
		menuItem.setIcon(new ImageIcon("images/application_form_delete.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"));
		menuItem.setIcon(new ImageIcon("images/application_form_add.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		
		
		

		add(menu);

		
		
		menu = new JMenu(AnzeigeResource.getResourceString("main.menu.background"));
		menu.setIcon(new ImageIcon("images/bg_edit.png"));

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.blackmode"));
		menuItem.setIcon(new ImageIcon("images/bg_black.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.whitemode"));
		menuItem.setIcon(new ImageIcon("images/bg_white.png"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		
		
		add(menu);

		
		
		// LICENSE ACTIVATION
		
		menu = new JMenu("Point Panel " + AnzeigeResource.getResourceString("license.manager.title"));
		menu.setIcon(new ImageIcon("images/license_key.png"));
		
		menu.addSeparator();

		menuItem = new JMenuItem(AnzeigeResource.getResourceString("license.manager.title"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		
		
		add(menu);

		
		

		if (!embedded) {
			menu = new JMenu(AnzeigeResource.getResourceString("general.language"));
			// Forces a heavyweight popup so the language list can show above heavyweight
			// components instead of behind them.
			menu.getPopupMenu().setLightWeightPopupEnabled(false);

			// LANGUAGES and LANGUAGES_ICONS are parallel arrays read with the same index, so the
			// icon array must be at least as long as the language array.
			for (int index = 0; index < MainConstants.LANGUAGES.length; index++) {
				menuItem = new JMenuItem(MainConstants.LANGUAGES[index]);
				menuItem.setIcon(new ImageIcon(MainConstants.LANGUAGES_ICONS[index]));
				menuItem.addActionListener(listener);
				menu.add(menuItem);
			}

			add(menu);
		}
		
		menu = new JMenu();
		
		menu = new JMenu(AnzeigeResource.getResourceString("general.shobusystem"));
		menu.setIcon(new ImageIcon("images/text_smallcaps.png"));
		// The ButtonGroup makes the scoring-system radio items exclusive; only the stored code
		// decides which one starts selected.
		ButtonGroup bg = new ButtonGroup();
		
		// Each radio item starts selected only when the stored system code matches its own code:
		// "0" Ippon Shobu, "3" Ippon-Han, "1" Nihon Shobu, "2" Sanbon Shobu, "4" Rotation, "5"
		// Kogo Kumite. Any other value leaves all six unselected.
		boolean isSet = false;
		if (AnzeigePropertiesHelper.getIssystem().equals("0"))
			isSet = true;
		else
			isSet = false;
		
		menuItem = new JRadioButtonMenuItem("Ippon Shobu",isSet);
		menuItem.setActionCommand("Ippon Shobu");
		// The radio items report through the ItemListener, which fires on deselection as well as
		// selection, so a switch between systems produces two events.
		menuItem.addItemListener(ilistener);
		menu.add(menuItem);
		bg.add(menuItem);
		
		
		
		if (AnzeigePropertiesHelper.getIssystem().equals("3"))
			isSet = true;
		else
			isSet = false;
		
		menuItem = new JRadioButtonMenuItem("Ippon-Han",isSet);
		menuItem.setActionCommand("Ippon-Han");
		menuItem.addItemListener(ilistener);
		menu.add(menuItem);
		bg.add(menuItem);
	
		
		
		if (AnzeigePropertiesHelper.getIssystem().equals("1"))
			isSet = true;
		else
			isSet = false;
		
		menuItem = new JRadioButtonMenuItem("Nihon Shobu",isSet);
		menuItem.setActionCommand("Nihon Shobu");
		menuItem.addItemListener(ilistener);
		menu.add(menuItem);
		bg.add(menuItem);
		
		
		
		if (AnzeigePropertiesHelper.getIssystem().equals("2"))
			isSet = true;
		else
			isSet = false;
		
		
		menuItem = new JRadioButtonMenuItem("Sanbon Shobu",isSet);
		menuItem.setActionCommand("Sanbon Shobu");
		menuItem.addItemListener(ilistener);
		menu.add(menuItem);
		bg.add(menuItem);
		
		
		
		if (AnzeigePropertiesHelper.getIssystem().equals("4"))
			isSet = true;
		else
			isSet = false;
		
		menuItem = new JRadioButtonMenuItem("Rotation",isSet);
		menuItem.setActionCommand("Rotation");
		menuItem.addItemListener(ilistener);
		menu.add(menuItem);
		bg.add(menuItem);
		
		

		if (AnzeigePropertiesHelper.getIssystem().equals("5"))
			isSet = true;
		else
			isSet = false;
		
		menuItem = new JRadioButtonMenuItem("Kogo Kumite",isSet);
		menuItem.setActionCommand("Kogo Kumite");
		menuItem.addItemListener(ilistener);
		menu.add(menuItem);
		bg.add(menuItem);

		
		
		add(menu);
		
		
		
		menu = new JMenu(AnzeigeResource.getResourceString("settings.others"));
		menu.setIcon(new ImageIcon("images/Sknife.gif"));
		
		
		// SOUNDS
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("general.sounds"));
		menuItem.setIcon(new ImageIcon("images/sound.png"));
		menuItem.addActionListener(listener);
		// Both the shared listener and this handler run on a click; this one opens the sounds
		// settings window.
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new SettingsSounds();
			}
		});
		menu.add(menuItem);

		menu.addSeparator();
		
		// The literal text "logo" becomes the action command that the shared listener receives.
		menuItem = new JMenuItem("logo");
		menuItem.setIcon(new ImageIcon("images/image.gif"));
		menuItem.addActionListener(listener);
		menu.add(menuItem);
		
		

		menu.addSeparator();
		
		
		mubobiItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("menu.mubobi.option"));
		mubobiItem.setActionCommand(AnzeigeResource.getResourceString("menu.mubobi.option"));
		// Stores the new state as the strings "true" or "false", saves, and shows a restart
		// notice; any exception is caught and discarded without feedback.
		mubobiItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					if (mubobiItem.isSelected()) {
						AnzeigePropertiesHelper.setPpisshowmubobi("true");
					} else {
						AnzeigePropertiesHelper.setPpisshowmubobi("false");
					}
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});

		// The selection is set after the listener is attached, but setSelected fires no
		// ActionEvent, so startup neither saves nor shows the notice.
		if (AnzeigePropertiesHelper.getPpisshowmubobi().equals("true")) {
			mubobiItem.setSelected(true);

		} else {
			mubobiItem.setSelected(false);

		}

		menu.add(mubobiItem);	
		
		menu.addSeparator();
		
		
		atenaiyoniItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("menu.atenaiyoni.option"));
		atenaiyoniItem.setActionCommand(AnzeigeResource.getResourceString("menu.atenaiyoni.option"));
		atenaiyoniItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					if (atenaiyoniItem.isSelected()) {
						AnzeigePropertiesHelper.setPpisuseatenaiyoni("true");
					} else {
						AnzeigePropertiesHelper.setPpisuseatenaiyoni("false");
					}
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});

		// Restored before checkAtenaiyoni runs at the end of the constructor, which may uncheck
		// and disable this box again.
		if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true")) {
			atenaiyoniItem.setSelected(true);

		} else {
			atenaiyoniItem.setSelected(false);

		}

		menu.add(atenaiyoniItem);	
		
		menu.addSeparator();
		
		// Fightconfig
			menuItem = new JMenuItem("Enchosen " + AnzeigeResource.getResourceString("system.settings"));
			menuItem.addActionListener(listener);
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					new SettingsEnchosen();
				}
			});
			menu.add(menuItem);		

		menu.addSeparator();
		
		
		skifItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("menu.skif.option"));

		// A stored "true" selects the box and sends 155, the same code updateModeSelection sends
		// when this mode is switched on. If the properties hold several modes as true, each one is
		// selected and announced in turn, because each check here is independent.
		if (AnzeigePropertiesHelper.getPpisskifmode().equals("true")) {
			skifItem.setSelected(true);
			notifyListener(155);
		} else {
			skifItem.setSelected(false);

		}

		skifItem.setActionCommand(AnzeigeResource.getResourceString("menu.skif.option"));
		skifItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					// updateModeSelection applies exclusivity and saves the properties; the
					// restart notice follows only when that call throws nothing.
					updateModeSelection(event.getSource());
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});

			menu.add(skifItem);	
		
		
		grandFinalItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("menu.skif.option.grandfinal"));

		// Restored as on with event 157, matching the code sent by updateModeSelection for this
		// mode.
		if (AnzeigePropertiesHelper.getPpisskifmodegrandfinal().equals("true")) {
			grandFinalItem.setSelected(true);
			notifyListener(157);
		} else {
			grandFinalItem.setSelected(false);
		}

		grandFinalItem.setActionCommand(AnzeigeResource.getResourceString("menu.skif.option.grandfinal"));
		
		grandFinalItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					updateModeSelection(event.getSource());
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});

		menu.add(grandFinalItem);
		
		menu.addSeparator();
		
		// Unlike most items, the label is a literal rather than a resource string, and the action
		// command repeats it.
		uwkItem = new JCheckBoxMenuItem("Enable UWK Mode");

		// Restored as on with event 161.
		if (AnzeigePropertiesHelper.getPpisuwkmode().equals("true")) {
			uwkItem.setSelected(true);
			notifyListener(161);
		} else {
			uwkItem.setSelected(false);
		}

		uwkItem.setActionCommand("Enable UWK Mode");
		
		uwkItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					updateModeSelection(event.getSource());
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});
	
		menu.add(uwkItem);
		
		menu.addSeparator();
		
		// WKC
		wkcItem = new JCheckBoxMenuItem("Enable WKC Mode");

		// Restored as on with event 188.
		if (AnzeigePropertiesHelper.getPpiswkcmode().equals("true")) {
			wkcItem.setSelected(true);
			notifyListener(188);
		} else {
			wkcItem.setSelected(false);
		}

		wkcItem.setActionCommand("Enable WKC Mode");
		
		wkcItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					updateModeSelection(event.getSource());
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});
	
		menu.add(wkcItem);
		
		menu.addSeparator();
		
		// ITKF
		
		
		itkfItem = new JCheckBoxMenuItem("Enable ITKF Mode");

		// Restored as on with event 169.
		if (AnzeigePropertiesHelper.getPpisitkfmode().equals("true")) {
			itkfItem.setSelected(true);
			notifyListener(169);
		} else {
			itkfItem.setSelected(false);
		}

		itkfItem.setActionCommand("Enable ITKF Mode");
		
		itkfItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					updateModeSelection(event.getSource());
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});

		menu.add(itkfItem);
		
		menu.addSeparator();
		
		kendoItem = new JCheckBoxMenuItem("Enable KENDO Mode");

		// Restored as on with event 195.
		if (AnzeigePropertiesHelper.getPpiskendomode().equals("true")) {
			kendoItem.setSelected(true);
			notifyListener(195);
		} else {
			kendoItem.setSelected(false);
		}

		kendoItem.setActionCommand("Enable KENDO Mode");
		
		kendoItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				try {
					updateModeSelection(event.getSource());
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});
		
		menu.add(kendoItem);			
			
		menu.addSeparator();

		

		// This handler and the blink-point handler only save; they send no event and show no
		// restart notice.
		otherColorItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.color.id"));
		otherColorItem.setActionCommand(AnzeigeResource.getResourceString("setting.color.id"));
		otherColorItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (otherColorItem.isSelected()) {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("true");
					} else {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				}
				catch (Exception e) {
				}
			}
		});
		if (AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
			otherColorItem.setSelected(true);

		} else {
			otherColorItem.setSelected(false);
		}
		menu.add(otherColorItem);
		
		
		blinkPointItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkPointItem.setActionCommand(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkPointItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (blinkPointItem.isSelected()) {
						AnzeigePropertiesHelper.setPpblinkonpoint("true");
					} else {
						AnzeigePropertiesHelper.setPpblinkonpoint("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				}
				catch (Exception e) {
				}
			}
		});
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
			blinkPointItem.setSelected(true);

		} else {
			blinkPointItem.setSelected(false);
		}
		menu.add(blinkPointItem);
		
		menu.addSeparator();

		hidePointsItem = new JCheckBoxMenuItem("Hide points");

		// The stored "true" string alone decides the initial check; any other value, including an
		// unexpected one, leaves the box unchecked.
		if (AnzeigePropertiesHelper.getPpishidepointsandpenatlies().equals("true"))
			hidePointsItem.setSelected(true);
		else
			hidePointsItem.setSelected(false);
		
		hidePointsItem.setActionCommand("Hide points");
		
		hidePointsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (hidePointsItem.isSelected())
						AnzeigePropertiesHelper.setPpishidepointsandpenatlies("true");
					else
						AnzeigePropertiesHelper.setPpishidepointsandpenatlies("false");
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Event 167 is sent after saving, so a listener that reads the properties sees
					// the new value.
					notifyListener(167);
				}
				catch (Exception e) {
				}
			}
		});
		
		menu.add(hidePointsItem);
		
		hidePenaltiesItem = new JCheckBoxMenuItem("Hide penalties");
		if (AnzeigePropertiesHelper.getPpishidepenatliesonly().equals("true"))
			hidePenaltiesItem.setSelected(true);
		else
			hidePenaltiesItem.setSelected(false);

		hidePenaltiesItem.setActionCommand("Hide penalties");

		hidePenaltiesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (hidePenaltiesItem.isSelected())
						AnzeigePropertiesHelper.setPpishidepenatliesonly("true");
					else
						AnzeigePropertiesHelper.setPpishidepenatliesonly("false");
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Event 168 likewise follows the save.
					notifyListener(168);
				}
				catch (Exception e) {
				}
			}
		});

		menu.add(hidePenaltiesItem);
		
		
		menu.addSeparator();
		
		// This file only reads the hide-rounds property for the initial state. Clicks go to the
		// shared listener with the default action command "Hide Rounds".
		hideRoundsItem = new JCheckBoxMenuItem("Hide Rounds");
		hideRoundsItem.addActionListener(listener);
		if (AnzeigePropertiesHelper.getPphiderounds().equals("true"))
			hideRoundsItem.setSelected(true);
		else
			hideRoundsItem.setSelected(false);
		menu.add(hideRoundsItem);

		menu.addSeparator();
		
		hideTimeItem = new JCheckBoxMenuItem("Hide Time");
		if (AnzeigePropertiesHelper.getPpishidetime().equals("true"))
			hideTimeItem.setSelected(true);
		else
			hideTimeItem.setSelected(false);
		
		hideTimeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (hideTimeItem.isSelected())
						AnzeigePropertiesHelper.setPpishidetime("true");
					else
						AnzeigePropertiesHelper.setPpishidetime("false");
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// Event 238 is sent whether the box was just checked or unchecked.
					notifyListener(238);
				}
				catch (Exception e) {
				}
			}
		});
		
		// Event 238 is sent once during construction whatever the stored value is, whereas mode
		// items notify at startup only when their mode is on.
		notifyListener(238);
		menu.add(hideTimeItem);
	
		menu.addSeparator();
		
		simpleDesignItem = new JCheckBoxMenuItem("Use simple design");
		simpleDesignItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (simpleDesignItem.isSelected()) {
						AnzeigePropertiesHelper.setPpusesimpledesign("true");
					} else {
						AnzeigePropertiesHelper.setPpusesimpledesign("false");
					}
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				}
				catch (Exception e) {
				}
			}
		});

		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
			simpleDesignItem.setSelected(true);

		} else {
			simpleDesignItem.setSelected(false);

		}
		
		menu.add(simpleDesignItem);
		

		
		add(menu);
		
		

	
		

		

		

		
	
		

		// About
		menu = new JMenu("?");
		menuItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.help.about") + " Point Panel IS");
		menuItem.addActionListener(listener);
		menu.add(menuItem);

		add(menu);
		
				
		// Runs last, once every mode box and atenaiyoniItem exist. If a restored mode is one it
		// checks, it also writes "false" for atenaiyoni and saves at startup.
		checkAtenaiyoni();
		
	}
	
	
	// forwards a numeric event code to the controller's listeners
	public void notifyListener(int event) {
		controller.notifyListeners(event, "");
	}

	/**
	 * Finds the clicked mode box by equality with each field. Turning a mode on unchecks the other
	 * five boxes, writes "true" for its own property and "false" for the other five, saves, and
	 * sends its on-code. Turning it off writes and saves only its own "false" and sends its
	 * off-code: 156, 158, 162, 170, 189 or 196. For example, clicking WKC while skif is on
	 * unchecks skif, stores wkc true and skif false, forces mubobi on, saves, and sends 188.
	 * setSelected on the other boxes fires none of their action listeners, so this method is not
	 * re-entered.
	 */
	private void updateModeSelection(Object source) {
		if (source.equals(skifItem)) {
			if (skifItem.isSelected()) {
				grandFinalItem.setSelected(false);
				uwkItem.setSelected(false);
				itkfItem.setSelected(false);
				wkcItem.setSelected(false);
				kendoItem.setSelected(false);
				AnzeigePropertiesHelper.setPpiskendomode("false");
				AnzeigePropertiesHelper.setPpisskifmode("true");
				AnzeigePropertiesHelper.setPpisuwkmode("false");
				AnzeigePropertiesHelper.setPpisitkfmode("false");
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("false");
				AnzeigePropertiesHelper.setPpiswkcmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(155);
			} else {
				AnzeigePropertiesHelper.setPpisskifmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(156);
			}
		}

		if (source.equals(grandFinalItem)) {
			if (grandFinalItem.isSelected()) {
				skifItem.setSelected(false);
				uwkItem.setSelected(false);
				itkfItem.setSelected(false);
				wkcItem.setSelected(false);
				kendoItem.setSelected(false);
				AnzeigePropertiesHelper.setPpiskendomode("false");
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("true");
				AnzeigePropertiesHelper.setPpisuwkmode("false");
				AnzeigePropertiesHelper.setPpisitkfmode("false");
				AnzeigePropertiesHelper.setPpisskifmode("false");
				AnzeigePropertiesHelper.setPpiswkcmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(157);
			} else {
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(158);
			}
		}

		if (source.equals(uwkItem)) {
			if (uwkItem.isSelected()) {
				skifItem.setSelected(false);
				grandFinalItem.setSelected(false);
				itkfItem.setSelected(false);
				wkcItem.setSelected(false);
				kendoItem.setSelected(false);
				AnzeigePropertiesHelper.setPpiskendomode("false");
				AnzeigePropertiesHelper.setPpisuwkmode("true");
				AnzeigePropertiesHelper.setPpisskifmode("false");
				AnzeigePropertiesHelper.setPpisitkfmode("false");
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("false");
				AnzeigePropertiesHelper.setPpiswkcmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(161);
			} else {
				AnzeigePropertiesHelper.setPpisuwkmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(162);
			}
		}
		
		if (source.equals(itkfItem)) {
			if (itkfItem.isSelected()) {
				skifItem.setSelected(false);
				grandFinalItem.setSelected(false);
				uwkItem.setSelected(false);
				wkcItem.setSelected(false);
				kendoItem.setSelected(false);
				// doClick toggles mubobi and synchronously runs its listener, which saves its
				// property and shows a restart notice before the mode properties below are
				// written. The caller then shows a second notice.
				if (!mubobiItem.isSelected()) {
					mubobiItem.doClick();
				}
				AnzeigePropertiesHelper.setPpiskendomode("false");
				AnzeigePropertiesHelper.setPpisitkfmode("true");
				AnzeigePropertiesHelper.setPpisskifmode("false");
				AnzeigePropertiesHelper.setPpisuwkmode("false");
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("false");
				AnzeigePropertiesHelper.setPpiswkcmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(169);
			} else {
				AnzeigePropertiesHelper.setPpisitkfmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(170);
			}
		}
		
		if (source.equals(wkcItem)) {
			if (wkcItem.isSelected()) {
				skifItem.setSelected(false);
				grandFinalItem.setSelected(false);
				uwkItem.setSelected(false);
				itkfItem.setSelected(false);
				kendoItem.setSelected(false);
				// Same forced mubobi enable as for ITKF, with the same extra save and notice when
				// the box was unchecked.
				if (!mubobiItem.isSelected()) {
					mubobiItem.doClick();
				}
				AnzeigePropertiesHelper.setPpiskendomode("false");
				AnzeigePropertiesHelper.setPpiswkcmode("true");
				AnzeigePropertiesHelper.setPpisskifmode("false");
				AnzeigePropertiesHelper.setPpisuwkmode("false");
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("false");
				AnzeigePropertiesHelper.setPpisitkfmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(188);
			} else {
				AnzeigePropertiesHelper.setPpiswkcmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(189);
			}
		}
		
		
		if (source.equals(kendoItem)) {
			if (kendoItem.isSelected()) {
				skifItem.setSelected(false);
				grandFinalItem.setSelected(false);
				uwkItem.setSelected(false);
				itkfItem.setSelected(false);
				wkcItem.setSelected(false);
				AnzeigePropertiesHelper.setPpiskendomode("true");
				AnzeigePropertiesHelper.setPpiswkcmode("false");
				AnzeigePropertiesHelper.setPpisskifmode("false");
				AnzeigePropertiesHelper.setPpisuwkmode("false");
				AnzeigePropertiesHelper.setPpisskifmodegrandfinal("false");
				AnzeigePropertiesHelper.setPpisitkfmode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(195);
			} else {
				AnzeigePropertiesHelper.setPpiskendomode("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				notifyListener(196);
			}
		}
		
		// Runs after every mode click, including switching a mode off, so atenaiyoni is re-enabled
		// once none of the checked modes remains on.
		checkAtenaiyoni();
	}
	
	/**
	 * Only UWK, grand final, skif and ITKF count; WKC and KENDO leave atenaiyoni enabled. When one
	 * of the four is on, the box is unchecked, disabled, and stored as "false" with a save on
	 * every call. Otherwise the box is only re-enabled, without restoring its earlier check.
	 */
	public void checkAtenaiyoni() {
		boolean ismodeselected = false;
		
		if (this.uwkItem.isSelected() 
				|| this.grandFinalItem.isSelected() 
				|| skifItem.isSelected() 
				|| itkfItem.isSelected())
			ismodeselected = true;
		
		if (ismodeselected) {
			this.atenaiyoniItem.setSelected(false);
			this.atenaiyoniItem.setEnabled(false);
			AnzeigePropertiesHelper.setPpisuseatenaiyoni("false");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		} else {
			this.atenaiyoniItem.setEnabled(true);
		}
		
	}
	
	/**
	 * JMenuBar lays out children in the order they are added, so a button added after construction
	 * appears after the help menu.
	 */
	public void addButton(JButton button) {
		add(button);
	}

	

}
