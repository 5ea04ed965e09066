/*
 * Plain constants with no code values or descriptions attached.
 */
package com.zennerix.localnews.im.en;

/**
 * 红包相关的动作，用于清理对应的红包缓存
 */
public enum RedPacketAction {
    CREATE_PLAN,
    CREATE_RED_PACKET,
    OPEN_RED_PACKET_FINISHED
}
