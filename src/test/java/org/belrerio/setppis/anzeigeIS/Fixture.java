package org.belrerio.setppis.anzeigeIS;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.belrerio.setppis.anzeigeIS.beans.AnzeigeMaster;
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
			Files.copy(Path.of("set.properties.orig"), Path.of("props/set.properties"), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** new AnzeigeMaster(false) and the stand-alone control panel on the display mode given. */
	public static AnzeigeControlPanelIS start(int mode) {
		new AnzeigeMaster(false);
		return new AnzeigeControlPanelIS(false, mode);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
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
		AnzeigeControllerIS acontrol = get(panel, "acontrol");
		java.util.concurrent.ExecutorService executor = get(acontrol, "executor");
		try {
			executor.submit(() -> { }).get();
			SwingUtilities.invokeAndWait(() -> { });
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks the button on the event thread, as a user does. */
	public static void click(AbstractButton button) {
		try {
			SwingUtilities.invokeAndWait(button::doClick);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks the button and answers the modal dialog it opens with the button labelled answer. */
	public static void clickAndAnswer(AbstractButton button, String answer) {
		Thread answering = new Thread(() -> {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						AbstractButton b = find((Container) w, answer);
						if (b != null) {
							SwingUtilities.invokeLater(b::doClick);
							return;
						}
					}
				}
				sleep(50);
			}
		});
		answering.setDaemon(true);
		answering.start();
		click(button);
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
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

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
