/*
 * Tests Parser on small UTF-8 files written to a temporary folder: how lines split into words, how
 * comments, blank lines and quotes are handled, that the end returns null repeatedly, and that a
 * missing file fails at construction.
 */
package com.sun.labs.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call makes a new file, which the rule removes after the test.
     */
    private Parser parse(String text) throws IOException {
        File f = folder.newFile();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new Parser(f);
    }

    @Test
    public void givesTheWordsOfEachLineThenNull() throws IOException {
        Parser p = parse("alpha beta\tgamma\nname value # comment\n# only a comment\n\n"
                + "key \"quoted string with spaces\"\n");
        assertArrayEquals(new String[] {"alpha", "beta", "gamma"}, p.getNext());
        assertArrayEquals(new String[] {"name", "value"}, p.getNext());
        // A comment-only line and an empty line each still yield an empty array rather than being
        // skipped.
        assertArrayEquals(new String[0], p.getNext());
        assertArrayEquals(new String[0], p.getNext());
        // Quotes group words with spaces into one word and are dropped.
        assertArrayEquals(new String[] {"key", "quoted string with spaces"}, p.getNext());
        assertNull(p.getNext());
        assertNull(p.getNext());
    }

    @Test
    public void givesTheLastLineWithoutANewlineThenNull() throws IOException {
        Parser p = parse("alpha\ngamma \"delta epsilon\" # tail");
        assertArrayEquals(new String[] {"alpha"}, p.getNext());
        // The trailing comment is cut even with no final newline.
        assertArrayEquals(new String[] {"gamma", "delta epsilon"}, p.getNext());
        assertNull(p.getNext());
        assertNull(p.getNext());
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileFailsInTheConstructor() throws IOException {
        // The file is opened in the constructor, so the error comes before any getNext.
        new Parser(new File(folder.getRoot(), "missing.conf"));
    }
}
