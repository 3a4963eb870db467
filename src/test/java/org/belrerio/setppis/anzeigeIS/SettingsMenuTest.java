/*
 * Tests the scoring-mode menu, the sound, logo and hide settings, and About against both the
 * displays and the saved props/set.properties. Device is an audio MixerProvider whose Mixer and
 * Clip are dynamic proxies, so a played sound shows up only as a count of clip starts. answering
 * runs an action while a background thread answers the dialogs it opens: each option pane gets OK
 * and each file chooser gets the given file. saved reads a key back from the properties file, and
 * window waits for a settings window of a given type to show.
 */
package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.settings.SettingsLogo;
import org.belrerio.setppis.anzeigeIS.settings.SettingsSounds;
import org.junit.jupiter.api.Test;

/** The scoring system menu, the settings menu and About. */
public class SettingsMenuTest {

	/** Stand-in sound device (META-INF/services): this machine has none. Counts the clips started. */
	public static class Device extends MixerProvider {
		/**
		 * Static, so the count runs across every test in the JVM; TimersTest reads it as a
		 * baseline before it compares.
		 */
		static final AtomicInteger STARTED = new AtomicInteger();
		/**
		 * Mixer.Info's constructor is protected, hence the empty anonymous subclass.
		 */
		static final Mixer.Info INFO = new Mixer.Info("test", "", "", "") { };

		public Mixer.Info[] getMixerInfo() {
			return new Mixer.Info[] { INFO };
		}

		public Mixer getMixer(Mixer.Info info) {
			// Dispatches by method name: the mixer reports INFO, supports only Clip lines, allows
			// any number of lines and hands out Clip proxies; every other call gets a default
			// value.
			return proxy(Mixer.class, (p, m, a) -> switch (m.getName()) {
				case "getMixerInfo" -> INFO;
				case "isLineSupported" -> ((Line.Info) a[0]).getLineClass() == Clip.class;
				case "getMaxLines" -> AudioSystem.NOT_SPECIFIED;
				// Each getLine call returns a new Clip proxy that counts its start calls and
				// otherwise returns defaults.
				case "getLine" -> proxy(Clip.class, (c, cm, ca) -> {
					if (cm.getName().equals("start"))
						STARTED.incrementAndGet();
					return zero(cm);
				});
				default -> zero(m);
			});
		}

		/**
		 * For a primitive return type this reads element 0 of a new one-element array, so int
		 * gives 0 and boolean gives false; void and object types give null.
		 */
		private static Object zero(Method m) {
			Class<?> type = m.getReturnType();
			return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
		}

		private static <T> T proxy(Class<T> type, InvocationHandler handler) {
			// The proxy implements only the given interface and is defined in Device's class
			// loader.
			return type.cast(Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { type }, handler));
		}
	}

	/** The setting as saved in props/set.properties. */
	static String saved(String key) {
		// The file is read again on each call, so every check sees what was last written to disk;
		// a missing key returns null, and any read error fails the test as an
		// IllegalStateException.
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			p.load(in);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return p.getProperty(key);
	}

	/**
	 * Runs the action; meanwhile closes each message dialog it opens with OK and picks the file
	 * in a file chooser. Returns the messages shown.
	 */
	static List<String> answering(File pick, Runnable action) {
		List<String> messages = new CopyOnWriteArrayList<>();
		// Each dialog's first content component is handled only once, so a dialog still showing on
		// the next 50 ms pass is not answered twice.
		Set<Component> seen = ConcurrentHashMap.newKeySet();
		AtomicBoolean done = new AtomicBoolean();
		Thread t = new Thread(() -> {
			while (!done.get()) {
				for (Window w : Window.getWindows()) {
					// Only showing dialogs with at least one content component are checked, and
					// only their first component is inspected.
					if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0
							&& seen.add(d.getContentPane().getComponent(0))) {
						if (d.getContentPane().getComponent(0) instanceof JOptionPane pane) {
							messages.add(String.valueOf(pane.getMessage()));
							// The answer is posted to the event thread with invokeLater, so the
							// watcher keeps polling instead of blocking.
							SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
						}
						if (d.getContentPane().getComponent(0) instanceof JFileChooser chooser)
							SwingUtilities.invokeLater(() -> {
								// The file is selected before approval, so the chooser returns it
								// as its choice.
								chooser.setSelectedFile(pick);
								chooser.approveSelection();
							});
					}
				}
				Fixture.sleep(50);
			}
		});
		// As a daemon, a watcher that is still running does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
		try {
			action.run();
		} finally {
			// The finally block stops the watcher even if the action throws; the watcher leaves
			// after finishing its current pass.
			done.set(true);
		}
		return messages;
	}

	static List<String> answering(AbstractButton button) {
		// A plain click with no file to pick.
		return answering(null, () -> Fixture.click(button));
	}

	/**
	 * Runs the action on the Swing event thread and waits for it to finish, turning checked
	 * exceptions into IllegalStateException.
	 */
	static void edt(Runnable action) {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T extends Window> T window(Class<T> type) {
		// Waits until a showing window of the type exists, then returns the first one found.
		Fixture.waitFor(type.getSimpleName(), () -> List.of(Window.getWindows()).stream().anyMatch(w -> type.isInstance(w) && w.isShowing()));
		return type.cast(List.of(Window.getWindows()).stream().filter(w -> type.isInstance(w) && w.isShowing()).findFirst().get());
	}

	@Test
	void soundTestPlaysTheChosenWarnSoundOnTheControlPanelOnly() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		JButton soundtest = Fixture.get(panel, "bsoundtest");
		String sounds = AnzeigeResource.getResourceString("general.sounds");

		Fixture.click(Fixture.menuItem(panel, sounds));
		SettingsSounds settings = window(SettingsSounds.class);
		JComboBox<String> choice = Fixture.get(settings, "cbsounds");
		edt(() -> choice.setSelectedItem("warn.wav"));
		Fixture.click(Fixture.<JButton>get(settings, "bok"));
		// The sound name is saved with its "sounds/" folder prefix.
		assertEquals("sounds/warn.wav", saved("warnsound"));
		assertFalse(settings.isDisplayable(), "OK closes the window");
		Fixture.click(soundtest);
		Fixture.settle(panel);
		// Both displays exist, but the count rises by only one.
		assertEquals(1, Device.STARTED.get(), "one display plays the sound");

		Fixture.click(Fixture.menuItem(panel, sounds));
		settings = window(SettingsSounds.class);
		JComboBox<String> again = Fixture.get(settings, "cbsounds");
		assertEquals("warn.wav", again.getSelectedItem(), "the saved sound is selected");
		// Index 0 is no sound, which is saved as an empty string; the count then stays at 1.
		edt(() -> again.setSelectedIndex(0));
		Fixture.click(Fixture.<JButton>get(settings, "bok"));
		assertEquals("", saved("warnsound"));
		Fixture.click(soundtest);
		Fixture.settle(panel);
		assertEquals(1, Device.STARTED.get(), "none plays nothing");
	}

	@Test
	void logoIsShownOnBothDisplaysAndRemoved() throws Exception {
		File image = new File("logo-test.png");
		// Writes a 30 by 20 RGB PNG to the working folder for the chooser to pick.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", image);
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");

		Fixture.click(Fixture.menuItem(panel, "logo"));
		SettingsLogo settings = window(SettingsLogo.class);
		answering(image.getAbsoluteFile(), () -> Fixture.click(Fixture.<JButton>get(settings, "bchoose")));
		Fixture.click(Fixture.<JButton>get(settings, "bok"));
		Fixture.settle(panel);
		assertEquals(image.getAbsolutePath(), saved("pplogo"));
		assertTrue(Fixture.<JLabel>get(main, "logo").getIcon() != null, "main display shows the logo");
		assertTrue(Fixture.<JLabel>get(preview, "logo").getIcon() != null, "preview shows the logo");

		Fixture.click(Fixture.menuItem(panel, "logo"));
		SettingsLogo again = window(SettingsLogo.class);
		Fixture.click(Fixture.<JButton>get(again, "bremove"));
		Fixture.click(Fixture.<JButton>get(again, "bok"));
		Fixture.settle(panel);
		assertEquals("", saved("pplogo"));
		assertNull(Fixture.<JLabel>get(main, "logo").getIcon());
		assertNull(Fixture.<JLabel>get(preview, "logo").getIcon());
	}

	@Test
	void hideItemsHideOnlyTheMainDisplaysParts() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		AnzeigeIS main = Fixture.get(panel, "anzeige");
		AnzeigeIS preview = Fixture.get(panel, "anzeigesmall");
		// items, parts and keys are parallel arrays: item i hides parts[i] and saves keys[i]; the
		// property keys are spelled as they are stored.
		String[] items = { "Hide Time", "Hide points", "Hide penalties" };
		String[][] parts = { { "clock" }, { "akacomp", "aocomp" }, { "sanktionsaka", "sanktionsao" } };
		String[] keys = { "ppishidetime", "ppishidepointsandpenatlies", "ppishidepenatliesonly" };
		// Each item is clicked twice: the pass with true hides the parts, and the pass with false
		// shows them again.
		for (boolean hide : new boolean[] { true, false }) {
			for (int i = 0; i < items.length; i++) {
				Fixture.click(Fixture.menuItem(panel, items[i]));
				Fixture.settle(panel);
				assertEquals(String.valueOf(hide), saved(keys[i]));
				for (String part : parts[i]) {
					assertEquals(!hide, Fixture.<Component>get(main, part).isVisible(), items[i] + " " + part);
					assertTrue(Fixture.<Component>get(preview, part).isVisible(), "the preview keeps " + part);
				}
			}
		}
	}

	@Test
	void modesExcludeEachOtherAndBlockAtenaiyoni() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		JMenuItem skif = Fixture.menuItem(panel, AnzeigeResource.getResourceString("menu.skif.option"));
		JMenuItem itkf = Fixture.menuItem(panel, "Enable ITKF Mode");
		JMenuItem mubobi = Fixture.menuItem(panel, AnzeigeResource.getResourceString("menu.mubobi.option"));
		JMenuItem atenaiyoni = Fixture.menuItem(panel, AnzeigeResource.getResourceString("menu.atenaiyoni.option"));

		AnzeigeIS main = Fixture.get(panel, "anzeige");
		JCheckBox aoWarning = Fixture.get(panel, "cb_c1_k_ao");
		// The AO warning is ticked and unticked before atenaiyoni is on; the third tick, after
		// enabling it, must give AKA exactly 1 point.
		Fixture.click(aoWarning);
		Fixture.click(aoWarning);
		Fixture.settle(panel);
		// Enabling atenaiyoni shows exactly one message: the restart notice.
		assertEquals(List.of(AnzeigeResource.getResourceString("message.restart.system")), answering(atenaiyoni));
		assertEquals("true", saved("ppisuseatenaiyoni"));
		Fixture.click(aoWarning);
		Fixture.settle(panel);
		assertEquals(1, main.getAkaPoints(), "with atenaiyoni AO's sanction scores for AKA, only then");
		// SKIF clears atenaiyoni, locks its item and saves it as false.
		answering(skif);
		assertEquals("true", saved("ppisskifmode"));
		assertFalse(atenaiyoni.isSelected() || atenaiyoni.isEnabled(), "a SKIF mode clears and locks atenaiyoni");
		assertEquals("false", saved("ppisuseatenaiyoni"));

		// ITKF switches SKIF off and mubobi on, and saves all three settings.
		answering(itkf);
		assertFalse(skif.isSelected(), "one mode at a time");
		assertTrue(itkf.isSelected(), "ITKF is on");
		assertTrue(mubobi.isSelected(), "ITKF turns mubobi on");
		assertEquals("false", saved("ppisskifmode"));
		assertEquals("true", saved("ppisitkfmode"));
		assertEquals("true", saved("ppisshowmubobi"));

		// A second click turns ITKF off, and with no mode on, atenaiyoni can be chosen again.
		answering(itkf);
		assertEquals("false", saved("ppisitkfmode"));
		assertTrue(atenaiyoni.isEnabled(), "no mode frees atenaiyoni");
	}

	@Test
	void aboutShowsTheVersion() {
		AnzeigeControlPanelIS panel = Fixture.start(1);
		// The About dialog must show exactly this one message.
		assertEquals(List.of("Version 1.0\n\u00a9 SET Point Panel IS"), answering(Fixture.menuItem(panel, "About Point Panel IS")));
	}
}
