/*
 * Displays each line of a configuration file as bracketed words in a window built on the Swing
 * thread, reading the file twice from the main thread so progress can report lines read out of the
 * total.
 */
import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import com.sun.labs.util.Logger;
import com.sun.labs.util.Parser;

/**
 * Example: lists the lines of a configuration file, read with Parser, in a window whose bottom
 * is the Logger's info bar.
 */
public class ConfigView {

    /**
     * Assigned on the Swing thread before reading starts; invokeAndWait ensures it is set before
     * any queued row task runs.
     */
    static JTextArea text;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            Logger.warn("usage: java -cp target/classes example/ConfigView.java FILE");
            System.exit(1);
        }
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
                text = new JTextArea(12, 40);
                text.setEditable(false);
                JFrame frame = new JFrame("ConfigView");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(new JScrollPane(text), BorderLayout.CENTER);
                frame.add(Logger.getInfoBar(), BorderLayout.SOUTH);
                frame.pack();
                frame.setVisible(true);
            }

        });

        // The main thread is not the Swing thread: the file is read here.
        File file = new File(args[0]);
        try {
            // The first pass only counts lines, with empty and comment-only lines included, since
            // they come back as empty arrays.
            int total = 0;
            Parser counter = new Parser(file);
            while (counter.getNext() != null)
                total++;

            Parser parser = new Parser(file);
            int read = 0;
            for (String[] words = parser.getNext(); words != null; words = parser.getNext()) {
                read++;
                StringBuilder row = new StringBuilder();
                for (String word : words)
                    row.append('[').append(word).append("] ");
                // A key and a quoted value give [key] [quoted string with spaces]; an empty line
                // gives a bare newline.
                final String line = row.toString().trim() + "\n";
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        text.append(line);
                    }

                });
                Logger.progress("Reading line " + read + " of " + total, (double) read / total);
            }
            Logger.progress(null, 0);
            Logger.info("Read " + read + " lines");
        } catch (IOException ioe) {
            Logger.error(ioe.getMessage());
        }
    }
}
