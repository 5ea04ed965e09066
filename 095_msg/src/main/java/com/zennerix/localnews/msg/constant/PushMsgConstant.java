/*
 * Holds the batch message id range, 9,000,000,000 through 89,999,999,999, where the maximum is the
 * minimum times ten minus one.
 */
package com.zennerix.localnews.msg.constant;

public class PushMsgConstant {

    private PushMsgConstant(){}

    /**
     * 批量消息最小id
     */
    public static final Long MIN_STATISTICS_MSG_ID = 9_000_000_000L;
    /**
     * 批量消息最大值
     */
    public static final Long MAX_STATISTICS_MSG_ID = MIN_STATISTICS_MSG_ID * 10 - 1;
}
