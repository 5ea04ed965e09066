// Stand-in for the maker's framework class EmojiCodeParser: SoftBank carrier emoji (private-use code points) in text.
package com.zennerix.newidea.component.emoji;

public class EmojiCodeParser {

    /** SoftBank emoji occupy U+E001..U+E53E of the private use area. */
    private static boolean isSoftbank(int codePoint) {
        return codePoint >= 0xE001 && codePoint <= 0xE53E;
    }

    public static boolean hasSoftbankEmoji(String text) {
        return text != null && text.codePoints().anyMatch(EmojiCodeParser::isSoftbank);
    }

    /** The text with SoftBank emoji removed (no table of their Unicode equivalents is at hand). */
    public static String replaceSoftbankEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        text.codePoints().filter(c -> !isSoftbank(c)).forEach(sb::appendCodePoint);
        return sb.toString();
    }
}
