/*
 * Shows a small always-on-top window that displays a time string pushed in by a
 * SimpleClockComponent and lets the user stop or close that clock. The constructor builds the
 * frame and registers it with the clock through setTimerlabel; after that, updateTimerLabel
 * replaces the shown text. Stop only halts the clock. The close button and the window's close box
 * both stop the clock, hide and dispose the clock component, then hide and dispose this frame.
 */
package org.belrerio.setppis.anzeigeIS;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppis.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppis.anzeigeIS.constants.MainConstants;
import org.belrerio.setppis.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppis.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppis.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppis.anzeigeIS.utils.License;
import org.belrerio.setppis.anzeigeIS.version.Version;

public class SimpleClockPanel extends JFrame implements ActionListener, ITimer {

    private static final long serialVersionUID = -1003801023381257450L;

    private JPanel panel;
    private SimpleClockComponent clockComponent;

    private JButton stopButton;
    private JButton closeButton;
    private JLabel timerLabel;

    public SimpleClockPanel(SimpleClockComponent clock) {

        clockComponent = clock;

        this.setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
        Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
        // Centers a 300 by 150 frame: on a 1920 by 1080 screen, x = (1920 - 300) / 2 = 810 and y =
        // (1080 - 150) / 2 = 465.
        this.setBounds((screenSize.width - 300) / 2, (screenSize.height - 150) / 2, 300, 150);

        // getImage loads asynchronously, so the MediaTracker wait blocks until the icon has
        // loaded; if the wait is interrupted, the icon is set anyway.
        Image img = this.getToolkit().getImage("images/setlogo.png");
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(img, 0);
        try {
            mt.waitForAll();
        } catch (InterruptedException e) {
        }
        this.setIconImage(img);

        // Builds the labels and buttons before setTimerlabel hands this frame to the clock, and
        // before closeButton is given focus below.
        initComponent();

        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent event) {
                stopClock();
                closeClock();
                setVisible(false);
                dispose();
            }
        });
        clock.setTimerlabel(this);

        this.setVisible(true);
        this.setAlwaysOnTop(true);
        closeButton.requestFocus();
    }

    public void initComponent() {

        panel = new JPanel();
        // Two rows: the time label on top, and the caption with both buttons below, added in that
        // order further down.
        panel.setLayout(new GridLayout(2, 1));
        stopButton = new JButton(AnzeigeResource.getResourceString("general.stop"));
        stopButton.addActionListener(this);
        closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
        closeButton.addActionListener(this);
        JLabel ltext = new JLabel(AnzeigeResource.getResourceString("general.timer"));

        JPanel pbuttons = new JPanel();
        pbuttons.add(ltext);
        pbuttons.add(stopButton);
        pbuttons.add(closeButton);

        timerLabel = new JLabel("");
        timerLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        timerLabel.setForeground(MainConstants.AKA_COLOR_);
        JPanel ptime = new JPanel();
        ptime.add(timerLabel);

        panel.add(ptime);
        panel.add(pbuttons);

        add(panel);

    }

    public void stopClock() {
        clockComponent.stopClock();
    }

    public void closeClock() {
        clockComponent.setVisible(false);
        clockComponent.dispose();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        // Stop leaves both windows open. Close runs the same sequence as the window close box.
        if (source.equals(stopButton)) {
            stopClock();
        }

        if (source.equals(closeButton)) {
            stopClock();
            closeClock();
            setVisible(false);
            dispose();
        }
    }

    /**
     * Shows the string exactly as given, so any time formatting is up to the caller.
     */
    public void updateTimerLabel(String timestring) {
        timerLabel.setText(timestring);
        timerLabel.repaint();
    }

}
