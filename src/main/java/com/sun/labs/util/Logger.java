package com.sun.labs.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Class for printing messages to the user.
 * <p>
 * The Logger dispatches messages to the event dispatching thread using
 * <code>SwingUtilities.invokeLater()</code> when called from another thread.
 */

public class Logger {
    static JLabel textArea;

    static JProgressBar progressBar;

    static JPanel loggerPanel;


    /**
     * Builds the panel on the first call and returns the same instance afterwards. Until then
     * textArea is null, so info, warn and error print to standard error instead.
     */
    public static JComponent getInfoBar() {
        if (loggerPanel == null) {
            textArea = new JLabel();
            textArea.setPreferredSize(new Dimension(300, 20));

            progressBar = new JProgressBar(0, 100);
            progressBar.setPreferredSize(new Dimension(80, 20));
            progressBar.setVisible(false);
            
            loggerPanel = new JPanel();
            loggerPanel.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();

            // Progress bar
            c.fill = GridBagConstraints.NONE;
            // Column 2 places the progress bar to the right of the text label in column 1.
            c.gridx = 2;
            c.gridy = 1;
            c.anchor = GridBagConstraints.LINE_END;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 1.0;   
            c.weighty = 1.0;   
            loggerPanel.add(progressBar, c);

            // Text area
            c.fill = GridBagConstraints.HORIZONTAL;
            c.gridx = 1;
            c.gridy = 1;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = 1;
            // A weight of 3 against the bar's 1 gives the label most of any extra horizontal
            // space.
            c.weightx = 3.0;
            c.weighty = 1.0;
            loggerPanel.add(textArea, c);
            loggerPanel.setBorder(BorderFactory.createTitledBorder("Messages"));
        }

        return loggerPanel;
    }


    public static void info(final String msg) {

        if (textArea == null)
            System.err.println(msg);
        else {
            
            // Swing components may only be changed on the event dispatch thread. Calls from other
            // threads are queued and applied later, in the order they were made.
            if (SwingUtilities.isEventDispatchThread()) {
                textArea.setText(msg);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                
                    public void run() {
                        textArea.setText(msg);
                    }
                    
                });
            }
            
        }
        
    }


    public static void warn(String msg) {
        info("Warning: " + msg);
    }


    public static void error(String msg) {
        info("Error: " + msg);
    }


    /**
     * Updates the Logger progress bar.
     * <p>
     * The Logger is safe to call from outside the Swing thread.
     * 
     * @param msg
     *            the message to be displayed
     * @param progress
     *            a value from 0 to 1 indicating the progress
     */
    public static void progress(final String msg, final double progress) {
        // if we are already on the Swing thread, then keep going,
        // otherwise switch to it
        if (SwingUtilities.isEventDispatchThread()) {
            
            updateProgressBar(msg, progress);
            
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                
                public void run() {
                    
                    updateProgressBar(msg, progress);
                    
                }
            
            });
        }
        
    }


    /**
     * Uses textArea and progressBar without a null check, so getInfoBar must already have built
     * them.
     */
    private static void updateProgressBar(final String msg, final double progress) {

        // A null message clears the text and hides the bar, which ends a progress display.
        if (msg == null) {
            textArea.setText("");
            progressBar.setValue(0);
            progressBar.setVisible(false);
            progressBar.setStringPainted(false);
        } else {
            progressBar.setStringPainted(true);
            textArea.setText(msg);
            progressBar.setVisible(true);
            // Scales the 0 to 1 fraction onto the bar's 0 to 100 range, truncating. For example,
            // 0.425 becomes 42.
            int value = (int) (progress * 100);
            progressBar.setValue(value);
        }
        
    }

}
