package org.belrerio.setppis.anzeigeIS.utils;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

import org.belrerio.setppis.anzeigeIS.constants.MainConstants;

public class GrafikDeviceUtils {

    /**
     * Finds "WIDTHxHEIGHT" anywhere in a label, e.g. "1024 x 768" gives 1024 and 768.
     */
    private static final Pattern RESOLUTION = Pattern.compile("(\\d+)\\s*[xX]\\s*(\\d+)");

    public static Dimension getDefaultScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * The display mode (1..DISPLAY_LABELS.length, resolution combo index + 1) for the external
     * screen: the largest resolution label that fits the screen; if none fits, the smallest one.
     * Never 0.
     */
    public static int getModeForExternalDevice() {
        Rectangle screen = getExternalDevice().getDefaultConfiguration().getBounds();
        int best = -1;
        long bestArea = 0;
        int smallest = 0;
        long smallestArea = Long.MAX_VALUE;
        for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
            Matcher m = RESOLUTION.matcher(MainConstants.DISPLAY_LABELS[i]);
            // Labels without a resolution are skipped; if no label has one, mode 1 results.
            if (!m.find()) {
                continue;
            }
            int w = Integer.parseInt(m.group(1));
            int h = Integer.parseInt(m.group(2));
            // long, so w * h cannot overflow.
            long area = (long) w * h;
            // Strictly greater, so of two labels with the same area the first wins.
            if (w <= screen.width && h <= screen.height && area > bestArea) {
                best = i;
                bestArea = area;
            }
            if (area < smallestArea) {
                smallest = i;
                smallestArea = area;
            }
        }
        // E.g. labels 800x600, 1024x768 and 1920x1080 on a 1280x1024 screen: best is index 1, mode
        // 2.
        return (best >= 0 ? best : smallest) + 1;
    }

    /** Moves the frame onto the external screen and gives it that screen's bounds. */
    public static void setExternalDeviceBounds(JFrame frame) {
        frame.setBounds(getExternalDevice().getDefaultConfiguration().getBounds());
    }

    /** The last screen device; with only one screen that is the default one. */
    private static GraphicsDevice getExternalDevice() {
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        return devices[devices.length - 1];
    }

}
