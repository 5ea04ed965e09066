/*
 * Byte codes for entry levels: 1 is main, 2 is second.
 */
package com.zennerix.localnews.news.constant;

public class EntryLevel {
    /**
     * 一级入口
     */
    public static final byte MAIN = 1;

    /**
     * 二级入口
     */
    public static final byte SECOND = 2;
}
