package org.belrerio.setppis.anzeigeIS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppis.anzeigeIS.components.AKAComponent;
import org.belrerio.setppis.anzeigeIS.components.AOComponent;
import org.belrerio.setppis.anzeigeIS.components.ClockComponent;
import org.belrerio.setppis.anzeigeIS.components.MatchRoundComponent;
import org.belrerio.setppis.anzeigeIS.components.SanktionsAKAComponent;
import org.belrerio.setppis.anzeigeIS.components.SanktionsAOComponent;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppis.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppis.anzeigeIS.settings.SettingsLogo;
import org.belrerio.setppis.anzeigeIS.utils.License;
import org.belrerio.setppis.anzeigeIS.version.Version;

/**
 * The scoreboard: names, countries and category on top, AKA points, clock and AO points in the
 * middle, sanctions and rounds below. Mode 0 is the preview, which puts its content into a panel
 * of the control panel; modes 1.. are the main display window in the resolution
 * MainConstants.DISPLAY_LABELS[mode - 1].
 */
public class AnzeigeIS extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = 7716342270218930514L;

	private int mode;
	private AnzeigeControllerIS acontrol;
	private boolean logging;
	private String title;

	// AKA is shown on the left unless the sides are changed
	private boolean akaonright = false;

	private ClockComponent clock;
	private AKAComponent akacomp;
	private AOComponent aocomp;
	private SanktionsAKAComponent sanktionsaka;
	private SanktionsAOComponent sanktionsao;
	private MatchRoundComponent matchroundcomp;

	private JLabel akaname = new JLabel("", SwingConstants.CENTER);
	private JLabel aoname = new JLabel("", SwingConstants.CENTER);
	// Country labels: flag icon or country code
	private JLabel aka = new JLabel("", SwingConstants.CENTER);
	private JLabel ao = new JLabel("", SwingConstants.CENTER);
	private JLabel category = new JLabel("", SwingConstants.CENTER);
	private JLabel logo = new JLabel("", SwingConstants.CENTER);

	private JPanel content = new JPanel(new BorderLayout());
	private JPanel pnames = new JPanel(new GridLayout(1, 2));
	private JPanel pakaname = new JPanel(new BorderLayout());
	private JPanel paoname = new JPanel(new BorderLayout());
	private JPanel ppoints = new JPanel(new BorderLayout());
	private JPanel psanctions = new JPanel(new GridLayout(1, 2));

	// Match information handed in by a host
	private int akanr;
	private int aonr;
	private String matchid = "";

	/**
	 * Main display in its own window.
	 */
	public AnzeigeIS(AnzeigeControllerIS acontrol, int mode, String title, boolean logging) {
		this(acontrol, mode, title, logging, null);
	}

	/**
	 * With a panel the content goes into that panel (preview) and no window is shown.
	 */
	public AnzeigeIS(AnzeigeControllerIS acontrol, int mode, String title, boolean logging, JPanel panel) {
		this.acontrol = acontrol;
		this.mode = mode;
		this.title = title;
		this.logging = logging;

		// Any value of "background" other than exactly "black" selects the white colour pair.
		Color background = MainConstants.BACK_COLOR;
		Color namecolor = MainConstants.NAME_COLOR;
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			background = MainConstants.BACK_COLOR_WHITE;
			namecolor = MainConstants.NAME_COLOR_WHITE;
		}

		clock = new ClockComponent(background, mode, acontrol, logging);
		akacomp = new AKAComponent(background, mode, acontrol, logging);
		aocomp = new AOComponent(background, mode, acontrol, logging);
		sanktionsaka = new SanktionsAKAComponent(background, mode, acontrol, logging);
		sanktionsao = new SanktionsAOComponent(background, mode, acontrol, logging);
		matchroundcomp = new MatchRoundComponent(background, mode, acontrol, logging);
		matchroundcomp.setBackground(background);

		// Every per-mode array is indexed by mode, so mode must lie in 0..7. Mode 7 has fonts but
		// no display resolution.
		akaname.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		aoname.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		aka.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		ao.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		category.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		akaname.setForeground(MainConstants.getAKAColor());
		aoname.setForeground(MainConstants.getAOColor());
		aka.setForeground(namecolor);
		ao.setForeground(namecolor);
		category.setForeground(namecolor);

		pakaname.add(aka, BorderLayout.WEST);
		pakaname.add(akaname, BorderLayout.CENTER);
		paoname.add(ao, BorderLayout.WEST);
		paoname.add(aoname, BorderLayout.CENTER);

		JPanel ptop = new JPanel(new FlowLayout(FlowLayout.CENTER));
		ptop.add(logo);
		ptop.add(category);

		JPanel pnorth = new JPanel(new BorderLayout());
		pnorth.add(ptop, BorderLayout.NORTH);
		pnorth.add(pnames, BorderLayout.CENTER);

		JPanel psouth = new JPanel(new BorderLayout());
		psouth.add(psanctions, BorderLayout.CENTER);
		psouth.add(matchroundcomp, BorderLayout.SOUTH);

		content.add(pnorth, BorderLayout.NORTH);
		content.add(ppoints, BorderLayout.CENTER);
		content.add(psouth, BorderLayout.SOUTH);

		// Every nested panel gets the theme colour, so no panel shows its default colour between
		// the components.
		JPanel[] panels = { content, pnames, pakaname, paoname, ppoints, psanctions, ptop, pnorth, psouth };
		for (JPanel p : panels) {
			p.setBackground(background);
		}

		// These steps need the components and the mode's font, so they run after both exist and
		// before the content is placed.
		layoutSides();
		loadLogo();
		checkHideTime();
		setWindowTitle();

		// The display listens from construction on, before it is shown.
		registerPanel();

		// A component has only one parent, so in preview the content lives in the given panel and
		// this frame stays empty and hidden.
		if (panel != null) {
			panel.setLayout(new BorderLayout());
			panel.add(content, BorderLayout.CENTER);
			panel.revalidate();
		} else {
			setIconImage(new ImageIcon("images/setlogo.png").getImage());
			getContentPane().add(content, BorderLayout.CENTER);
			// Resolution label like "1280x720"
			String[] resolution = MainConstants.DISPLAY_LABELS[mode - 1].split("x");
			setSize(Integer.parseInt(resolution[0].trim()), Integer.parseInt(resolution[1].trim()));
			setVisible(true);
		}
	}

	@Override
	public void registerPanel() {
		// Under its mode, so the control panel can remove a replaced main display
		acontrol.getListeners(mode).add(this);
	}

	/**
	 * A replaced preview stops listening: it and its parts registered themselves under mode 0,
	 * which it shares with the control panel, undo and log.
	 */
	public void unregisterPanel() {
		// removeAll drops every occurrence of each part, including one registered twice. Both
		// lists are cleared of the same parts while holding the lock on the controller.
		List<Object> parts = Arrays.asList(this, clock, akacomp, aocomp, sanktionsaka, sanktionsao, matchroundcomp);
		synchronized (acontrol) {
			acontrol.getListeners(mode).removeAll(parts);
			acontrol.getListenersImp(mode).removeAll(parts);
		}
	}

	/**
	 * Puts the AKA and AO parts on their sides: AKA left, or right after a change of sides.
	 */
	private void layoutSides() {
		// All three rows are emptied first, so each change of sides places every component exactly
		// once.
		pnames.removeAll();
		ppoints.removeAll();
		psanctions.removeAll();
		if (akaonright) {
			pnames.add(paoname);
			pnames.add(pakaname);
			ppoints.add(aocomp, BorderLayout.WEST);
			ppoints.add(akacomp, BorderLayout.EAST);
			psanctions.add(sanktionsao);
			psanctions.add(sanktionsaka);
		} else {
			pnames.add(pakaname);
			pnames.add(paoname);
			ppoints.add(akacomp, BorderLayout.WEST);
			ppoints.add(aocomp, BorderLayout.EAST);
			psanctions.add(sanktionsaka);
			psanctions.add(sanktionsao);
		}
		// The clock stays in the centre in both layouts.
		ppoints.add(clock, BorderLayout.CENTER);
		// The rows change after the display may already be shown, so layout and painting are
		// redone.
		content.revalidate();
		content.repaint();
	}

	private void changeSides() {
		// Two changes restore the original sides. The round component is told the side as well, so
		// its rounds follow.
		akaonright = !akaonright;
		layoutSides();
		matchroundcomp.setAkaonright(akaonright);
		matchroundcomp.updateRounds();
	}

	/**
	 * Only the main display hides its clock.
	 */
	private void checkHideTime() {
		// The preview always shows its clock.
		if (mode != 0) {
			// Only exactly "true" hides the clock. Event 238 calls this again after the setting
			// changes.
			clock.setVisible(!AnzeigePropertiesHelper.getPpishidetime().equals("true"));
		}
	}

	/**
	 * Shows the image of "pplogo", or nothing when it is empty.
	 */
	private void loadLogo() {
		if (AnzeigePropertiesHelper.getPplogo().equals("")) {
			logo.setIcon(null);
		} else {
			Image image = new ImageIcon(AnzeigePropertiesHelper.getPplogo()).getImage();
			// A width of -1 keeps the aspect ratio. The height is twice the name font, e.g. 2 × 50
			// = 100 px in mode 3.
			logo.setIcon(new ImageIcon(image.getScaledInstance(-1, MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode].getSize() * 2, Image.SCALE_SMOOTH)));
		}
		content.revalidate();
		content.repaint();
	}

	/**
	 * Plays the WAV file of "warnsound"; an empty setting plays nothing.
	 */
	private void playWarnSound() {
		if (AnzeigePropertiesHelper.getWarnsound().equals("")) {
			return;
		}
		// Clip.open loads the whole sound, so the stream can close at the end of the block while
		// the clip plays on.
		try (AudioInputStream stream = AudioSystem.getAudioInputStream(new File(AnzeigePropertiesHelper.getWarnsound()))) {
			final Clip clip = AudioSystem.getClip();
			// Each call opens a new clip. Closing it on STOP releases its line once playback ends.
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
			clip.open(stream);
			clip.start();
		} catch (Exception e) {
			// e.g. no sound device
			e.printStackTrace();
		}
	}

	@Override
	public void update(int event, String message) {
		if (event == 0) {
			// A second start event while the clock runs starts no second thread.
			if (!clock.isRunningTrue()) {
				new Thread(clock).start();
			}
		}
		if (event == 1) {
			clock.stopClock();
		}
		if (event == 41) {
			if (AnzeigePropertiesHelper.getPpisitkfmode().equals("true")) {
				// The totals include the opponent's penalty points (see getAkaPointsItkf).
				getMatchroundcomp().creatActualPointsITKF(getAkaPointsItkf(), getAoPointsItkf());
			}
		}
		if (event == 42) {
			// Only an instance built with logging true plays the warning sound.
			if (logging) {
				playWarnSound();
			}
		}
		// change sides: all displays
		if (event == 97) {
			changeSides();
		}
		// change sides: main display only
		if (event == 98) {
			// The preview keeps its sides for event 98 and follows only event 97.
			if (mode != 0) {
				changeSides();
			}
		}
		if (event == 170) {
			getMatchroundcomp().hideItkfLabel();
		}
		if (event == 238) {
			checkHideTime();
		}
		if (event == SettingsLogo.LOGO_CHANGED) {
			loadLogo();
		}
	}

	public void setWindowTitle() {
		setTitle(title + " " + Version.getCopyright() + " License:" + License.getLicense());
	}

	public void setNames(String akatext, String aotext, String categorytext) {
		akaname.setText(akatext);
		aoname.setText(aotext);
		category.setText(categorytext);
	}

	public void setNameFontSize(int size) {
		// deriveFont keeps the bold Dialog face and changes only the size.
		akaname.setFont(akaname.getFont().deriveFont((float) size));
		aoname.setFont(aoname.getFont().deriveFont((float) size));
	}

	public void setFlagAka(String code) {
		setFlag(aka, code);
	}

	public void setFlagAo(String code) {
		setFlag(ao, code);
	}

	/**
	 * Flag image, or the country code as text when "ppcountrycodenoflag" is "true".
	 */
	private void setFlag(JLabel label, String code) {
		// Only exactly "true" shows the country code as text. Any other value shows the flag.
		if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")) {
			label.setIcon(null);
			label.setText(code);
		} else {
			label.setText("");
			label.setIcon(getFlagIcon(code));
		}
	}

	/**
	 * Loads images/flags/<code>.png; without that file a blank placeholder of the same size.
	 */
	private ImageIcon getFlagIcon(String code) {
		int height = MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode].getSize();
		// Flags are 3:2, e.g. a height of 30 in mode 1 gives a width of 45.
		int width = height * 3 / 2;
		File file = new File("images/flags/" + code + ".png");
		if (file.exists()) {
			Image image = new ImageIcon(file.getPath()).getImage();
			return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
		}
		// A transparent image of the same size keeps the label's width, so the name beside it does
		// not shift when a flag file is absent.
		return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	public void setAkaText(String text) {
		// The icon is cleared so the text replaces a flag instead of appearing beside it.
		aka.setIcon(null);
		aka.setText(text);
	}

	public void setAoText(String text) {
		ao.setIcon(null);
		ao.setText(text);
	}

	public JLabel getAka() {
		return aka;
	}

	public JLabel getAo() {
		return ao;
	}

	public int getAkaPoints() {
		return akacomp.getPoints();
	}

	public int getAoPoints() {
		return aocomp.getPoints();
	}

	/**
	 * ITKF total of AKA: its technique points plus AO's penalty points, since a penalty counts for
	 * the opponent.
	 */
	public int getAkaPointsItkf() {
		// E.g. 3 technique points for AKA and 2 penalty points from AO's sanctions give AKA 5.
		return akacomp.getPointsItkf() + sanktionsao.getPointsITKF();
	}

	public int getAoPointsItkf() {
		return aocomp.getPointsItkf() + sanktionsaka.getPointsITKF();
	}

	public MatchRoundComponent getMatchroundcomp() {
		return matchroundcomp;
	}

	public ClockComponent getClock() {
		return clock;
	}

	public void setAkanr(int akanr) {
		this.akanr = akanr;
	}

	public void setAonr(int aonr) {
		this.aonr = aonr;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	public String getMatchid() {
		return matchid;
	}

}
