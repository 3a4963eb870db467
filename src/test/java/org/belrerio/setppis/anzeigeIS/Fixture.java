package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Test helper: starts the program as main joins it, reads private fields, waits for the
 * controller's asynchronous updates and answers modal dialogs the way a user clicks them.
 * Each test class runs in its own JVM (surefire reuseForks=false).
 */
public final class Fixture {

	private Fixture() {
	}

	/**
	 * Registered for every test (META-INF/services, autodetection in junit-platform.properties):
	 * before each test puts back the settings file the build copied to set.properties.orig.
	 */
	public static final class SettingsReset implements BeforeEachCallback {
		@Override
		public void beforeEach(ExtensionContext context) throws Exception {
			// Overwrites the file, so settings saved by an earlier test (language, scoring system,
			// Kendo) do not carry over.
			Files.copy(Path.of("set.properties.orig"), Path.of("props/set.properties"), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Base of test classes that start a fresh panel on mode 1 before each test. */
	abstract static class WithPanel {
		AnzeigeControlPanelIS panel;
		AnzeigeIS main;
		AnzeigeIS preview;

		@BeforeEach
		void start() throws Exception {
			// The fields are read by their private names; renaming them in the panel breaks every
			// subclass.
			panel = Fixture.start(1);
			main = Fixture.get(panel, "anzeige");
			preview = Fixture.get(panel, "anzeigesmall");
		}
	}

	/** new AnzeigeMaster(false) and the stand-alone control panel on the display mode given. */
	public static AnzeigeControlPanelIS start(int mode) {
		new AnzeigeMaster(false);
		return new AnzeigeControlPanelIS(false, mode);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		// getDeclaredField only sees one class, so the chain is walked upward and the first class
		// declaring the name wins; if none declares it, IllegalArgumentException.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + owner.getClass());
	}

	/** Polls until the condition holds; fails after 10 s. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The condition is checked every 50 ms until 10 s of wall-clock time have passed.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean())
				return;
			sleep(50);
		}
		fail("timed out waiting for: " + what);
	}

	/** Waits until every event sent so far has reached its listeners and Swing has caught up. */
	public static void settle(AnzeigeControlPanelIS panel) {
		// Must not be called on the event thread, because invokeAndWait throws there.
		AnzeigeControllerIS acontrol = get(panel, "acontrol");
		java.util.concurrent.ExecutorService executor = get(acontrol, "executor");
		try {
			// The executor is drained first because its listeners may post Swing updates, which
			// the empty invokeAndWait then waits behind.
			executor.submit(() -> { }).get();
			SwingUtilities.invokeAndWait(() -> { });
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks the button on the event thread, as a user does. */
	public static void click(AbstractButton button) {
		try {
			// invokeAndWait returns only when the listeners return, which includes any modal
			// dialog they open.
			SwingUtilities.invokeAndWait(button::doClick);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Clicks the panel's buttons, read from its private fields of these names, one after the other,
	 * settling after each, and settles once more at the end.
	 */
	public static void click(AnzeigeControlPanelIS panel, String... buttonFields) {
		for (String field : buttonFields) {
			click(Fixture.<AbstractButton>get(panel, field));
			settle(panel);
		}
		settle(panel);
	}

	/**
	 * Clicks the button and answers, one after the other, each new modal dialog the click opens
	 * with the button labelled by the next answer.
	 */
	public static void clickAndAnswer(AbstractButton button, String... answers) {
		// The answerer starts before the click, because the click blocks while a modal dialog is
		// open.
		Thread answering = new Thread(() -> {
			// Dialogs already answered are skipped, so one still closing is not clicked with the
			// next answer.
			Set<Window> answered = new HashSet<>();
			for (String answer : answers) {
				long end = System.currentTimeMillis() + 10000;
				// Each answer gets its own 10 s; an answer whose button never appears is passed
				// over without failing.
				for (boolean done = false; !done && System.currentTimeMillis() < end; sleep(50))
					for (Window w : Window.getWindows())
						if (!done && w instanceof JDialog && w.isShowing() && !answered.contains(w)) {
							AbstractButton b = find((Container) w, answer);
							if (b != null) {
								answered.add(w);
								// The event thread keeps pumping events inside the modal dialog,
								// so the queued click runs there.
								SwingUtilities.invokeLater(b::doClick);
								done = true;
							}
						}
			}
		});
		// A daemon thread does not keep the JVM alive if an answer is never used.
		answering.setDaemon(true);
		answering.start();
		click(button);
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			// Matches the exact button text, depth first, returning the first match in component
			// order.
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** The item of the panel's menu bar, at any depth, whose text or action command is this one. */
	public static JMenuItem menuItem(AnzeigeControlPanelIS panel, String text) {
		JMenuItem item = menuItem(panel.getJMenuBar(), text);
		// fail throws; its generic return type only lets it stand in the conditional.
		return item != null ? item : fail("no menu item " + text);
	}

	private static JMenuItem menuItem(MenuElement menu, String text) {
		for (MenuElement e : menu.getSubElements()) {
			// A JMenu with the same text is not returned; its children are searched on the next
			// line.
			if (e instanceof JMenuItem item && !(e instanceof JMenu)
					&& (text.equals(item.getText()) || text.equals(item.getActionCommand())))
				return item;
			JMenuItem found = menuItem(e, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Disposes every window, so the next start is a fresh one. */
	public static void disposeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// getWindows also lists hidden windows, so these are disposed as well.
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the sleep may then end early.
			Thread.currentThread().interrupt();
		}
	}
}
