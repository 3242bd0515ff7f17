/*
 * Turns the word boundaries of java.text.BreakIterator into a cursor of offsets, stepping through
 * any word that starts outside Latin-1 one character at a time. Call setText before next(), then
 * call next() until isDone() is true.
 */
package raldatix.PDF.util;

import java.util.Locale;

public class XBreakIterator {

    java.text.BreakIterator iterator;
    String text;
    int start;
    int end;
    /**
     * endTemp is the offset next() returns; it trails end while such a word is walked.
     */
    int endTemp;

    XBreakIterator(Locale l) {
        iterator = java.text.BreakIterator.getWordInstance(l);
        start = 0;
        end = 0;
        endTemp = 0;
    }

    public int first() {
        return 0;
    }

    public  static XBreakIterator getWordInstance(Locale l) {
        return  (new XBreakIterator(l));
    }

    public boolean isDone() {
        // After the last boundary next() returns length+1, e.g. 2, 3, 5, then 6 for "ab cd".
        if (end == text.length()+1) {
            return true;
        }
        return false;
    }

    public int last() {
        return text.length()-1;
    }

    public int next() {
        start = endTemp;
        if (endTemp == end) {
            if (endTemp >= text.length()) {
                // step one past the end so that isDone() reports completion
                ++end;
                endTemp = end;

            } else {
                end = iterator.next();
                String token = text.substring(start, end);
                // words starting with a non-Latin-1 character are walked one character at a time
                if ((token.charAt(0) & 0xFF00) != 0) {
                    ++endTemp;
                } else {
                    endTemp = end;
                }
            }
        } else {
            // Still inside a non-Latin-1 word, so advance one character toward end.
            ++endTemp;
        }

        return endTemp;
    }

    public void setText(String text) {
        this.text = text;
        iterator.setText(this.text);
        // Resets all three offsets so next() starts again from offset 0.
        start = end = endTemp = 0;
    }
}
