/*
 * Scope codes stored as bytes: 0 regional, 1 global.
 */
package com.zennerix.localnews.news.constant;

public class GlobalStatus {

    public final static byte REGIONAL = 0; // 局部

    public final static byte GLOBAL = 1; // 全局

}
