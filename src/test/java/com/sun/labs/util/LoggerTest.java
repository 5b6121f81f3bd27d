/*
 * Tests Logger's static routing of messages. Before any info bar exists, messages go to standard
 * error; afterward they go to the bar's text area, and progress calls show or hide the progress
 * bar. Updates sent off the Swing thread are checked only after runSwingQueue drains the queue.
 */
package com.sun.labs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Logger keeps static state: the names run in this order, so the first test sees no info bar.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoggerTest {

    /**
     * An empty task waits behind every update already queued, so the Logger's changes are done
     * when it returns.
     */
    private static void runSwingQueue() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
            }

        });
    }

    @Test
    public void beforeTheInfoBarMessagesGoToStandardError() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An autoflushing stream captures each line, and finally restores the real stream even if
        // a call throws.
        System.setErr(new PrintStream(out, true));
        try {
            Logger.info("one");
            Logger.warn("two");
            Logger.error("three");
        } finally {
            System.setErr(err);
        }
        String n = System.lineSeparator();
        assertEquals("one" + n + "Warning: two" + n + "Error: three" + n, out.toString());
    }

    @Test
    public void infoBarShowsMessagesFromAnotherThread() throws Exception {
        assertSame(Logger.getInfoBar(), Logger.getInfoBar());
        assertFalse(Logger.progressBar.isVisible());
        // Confirms the messages come from a thread other than Swing's, so Logger must hand them to
        // the queue.
        assertFalse(SwingUtilities.isEventDispatchThread());
        Logger.info("hello");
        runSwingQueue();
        assertEquals("hello", Logger.textArea.getText());
        Logger.warn("careful");
        runSwingQueue();
        // Each message replaces the previous text rather than adding to it.
        assertEquals("Warning: careful", Logger.textArea.getText());
        Logger.error("failed");
        runSwingQueue();
        assertEquals("Error: failed", Logger.textArea.getText());
    }

    @Test
    public void progressShowsTheBarAndNullHidesIt() throws Exception {
        Logger.getInfoBar();
        Logger.progress("Reading", 0.425);
        runSwingQueue();
        assertEquals("Reading", Logger.textArea.getText());
        assertTrue(Logger.progressBar.isVisible());
        // A fraction of 0.425 must show as value 42.
        assertEquals(42, Logger.progressBar.getValue());
        Logger.progress(null, 0.5);
        runSwingQueue();
        assertEquals("", Logger.textArea.getText());
        assertFalse(Logger.progressBar.isVisible());
        assertEquals(0, Logger.progressBar.getValue());
    }
}
