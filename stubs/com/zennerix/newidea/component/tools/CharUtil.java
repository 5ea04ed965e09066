// Stand-in for the maker's framework class CharUtil: character counting.
package com.zennerix.newidea.component.tools;

public class CharUtil {

    /** Number of characters (code points) in the text, white space not counted. */
    public static int getWordCount(String text) {
        if (text == null) {
            return 0;
        }
        return (int) text.codePoints().filter(c -> !Character.isWhitespace(c)).count();
    }
}
