package com.sun.labs.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

/**
 * A parser / tokenizer for extracting parameters from configuration files.
 * <p>
 * The word chars are all characters from "!" up to 255, except the quote
 * char "\"" and the comment char.
 * <p>
 * The comment char is "#".
 * <p>
 * Each call to {@link #getNext()} returns the words of one line.
 */
public class Parser {

    BufferedReader reader;

    StreamTokenizer st;

    public Parser(File path) throws IOException{
        reader=new BufferedReader(new FileReader(path));
        st=new StreamTokenizer(reader);
        st.resetSyntax();
        st.whitespaceChars(0, ' ');
        // configure any character between '!' and 255 as word characters
        st.wordChars('!', 255);
        st.quoteChar('"');
        st.commentChar('#');
        
        // Line ends come back as tokens so that one call stops at the end of one line.
        st.eolIsSignificant(true);

    }

    /**
     * Returns the words of the next line. A blank or comment-only line gives an empty array. Null
     * is returned once the end of the file is reached with no words left on the line, and on every
     * later call.
     */
    public String[] getNext() throws IOException {
        
        if (st == null)
            return null;
            
        List<String> words = new ArrayList<String>(20);
        // An I/O error ends the line early and returns the words read so far.
        try {
        
            readLine:
            while (true) {
                
                int code = st.nextToken();
                switch (code) {
                case StreamTokenizer.TT_EOL:
                    break readLine;
                case StreamTokenizer.TT_EOF:
                    close();
                    if (words.isEmpty())
                        return null;
                    // The last line's words, when the file ends without a newline.
                    break readLine;
                case StreamTokenizer.TT_WORD:
                case '\'':
                case '"':
                    // For a quoted string, sval holds the text between the quotes, so quoted text
                    // containing spaces becomes one word.
                    words.add(st.sval);
                    break;
                case StreamTokenizer.TT_NUMBER:
                    System.out.println("Unexpected numeric token!");
                    break;
                default:
                    break;
                }

            }

        } catch (IOException ioe) {
            // return the words extracted so far
        }
        
        return words.toArray(new String[words.size()]);
        
    }

    /**
     * Closes the file, for a caller that stops before the end of it. Later calls to
     * {@link #getNext()} return null.
     */
    public void close() throws IOException {
        if (st != null) {
            reader.close();
            // Clearing the tokenizer makes later calls return null without touching the
            // closed reader.
            st = null;
        }
    }
}
