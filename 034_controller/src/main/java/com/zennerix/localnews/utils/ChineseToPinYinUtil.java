/*
 * Turns Chinese text into pinyin for search keys, as full pinyin or as initials, and checks search
 * keys for Chinese characters. All conversion goes through pinyinOf, which handles only characters
 * in the basic CJK range and takes the first reading of a character that has several. One shared
 * lowercase, toneless output format is used throughout.
 */
package com.zennerix.localnews.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin helpers for the news search: full pinyin, pinyin initials, and
 * checks on the Chinese characters of a search key.
 */
public final class ChineseToPinYinUtil {

    /**
     * Configured once in the static block below and only read after that, so every call shares the
     * same settings.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so a syllable such as lü comes out as lv.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private ChineseToPinYinUtil() {
    }

    public static boolean isChinese(char c) {
        // Only U+4E00 to U+9FA5 counts, so Chinese punctuation, digits and CJK characters outside
        // this block are treated as non-Chinese.
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /**
     * True when the text is not empty and every character is a Chinese character.
     */
    public static boolean isChineseString(String text) {
        // Null and the empty string both give false rather than a vacuous true.
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (char c : text.toCharArray()) {
            if (!isChinese(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The run of Chinese characters the text starts with; empty when it starts otherwise.
     */
    public static String getStartChineseString(String text) {
        if (text == null) {
            return "";
        }
        int end = 0;
        // Stops at the first non-Chinese character: "北京abc" gives "北京", and "abc北京" gives an empty
        // string.
        while (end < text.length() && isChinese(text.charAt(end))) {
            end++;
        }
        return text.substring(0, end);
    }

    /**
     * Pinyin initial of each Chinese character; other characters are kept, lower-cased.
     */
    public static String ToFirstChar(String text) {
        // Each Chinese character adds one letter, so "北京A" gives "bja".
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            // pinyinOf returns null for non-Chinese characters and for characters without a
            // reading; those are kept as lower-cased text.
            if (pinyin != null && !pinyin.isEmpty()) {
                sb.append(pinyin.charAt(0));
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * Full pinyin of each Chinese character, without tones or separators; other characters are
     * kept, lower-cased.
     */
    public static String ToPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            // Syllables are joined with no separator, so "北京" gives "beijing" and the syllable
            // boundaries are lost.
            sb.append(pinyin != null ? pinyin : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }

    private static String pinyinOf(char c) {
        if (!isChinese(c)) {
            return null;
        }
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // For a character with several readings, only the first one the library lists is used.
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
