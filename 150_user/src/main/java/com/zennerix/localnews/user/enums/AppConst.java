/*
 * Shared Byte status constants; the private constructor blocks instantiation. Boxed Byte values
 * come from a cache, but equals is the reliable comparison.
 */
package com.zennerix.localnews.user.enums;

/**
 * Common status values of the user service.
 */
public class AppConst {

    /** Record in use (state column). */
    public static final Byte STATE_USE = 20;

    /** Switched on / usable (status column). */
    public static final Byte ENABLE = 1;

    /** Switched off / used up (status column). */
    public static final Byte DISALBE = 0;

    private AppConst() {
    }
}
