/*
 * Holds two fixed numeric ids as public long constants.
 */
package com.zennerix.localnews.constant;

public class ForumPostConstant {
    public static final long PRO_WST_ID = 29211;
    public static final long PRO_SPIDER_ID = 23;
}
