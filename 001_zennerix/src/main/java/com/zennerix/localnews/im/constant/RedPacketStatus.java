/*
 * Byte status codes for a red packet: 1 is normal and 2 is finished.
 */
package com.zennerix.localnews.im.constant;

public class RedPacketStatus {
    public static final byte NORMAL = 1;

    public static final byte FINISHED = 2;
}
