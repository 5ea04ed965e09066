/*
 * Holds two string constants: a queue name and a group runtime info key.
 */
package com.zennerix.localnews.im.constant;

public final class LogicGroupConstant {
    private LogicGroupConstant() {
        // Throwing here also stops instantiation by reflection, which a private constructor alone
        // does not.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 普通红包排队队列
     */
    public static final String RAD_PACKET_QUEUE = "RAD_PACKET_QUEUE";

    /**
     * 群聊运行时信息key
     */
    public static final String GROUP_RUN_TIME_INFO = "grti";
}
