/*
 * Byte codes 0 to 4 for private chat push status, running from awaiting confirmation through
 * pushing to completion or failure.
 */
package com.zennerix.localnews.im.constant;

public class PrivateChatPushStatus {

    /**
     * 待确认
     */
    public static final byte WAIT_CONFIRM = 0;

    /**
     * 待推送
     */
    public static final byte WAIT_PUSH = 1;

    /**
     * 推送中
     */
    public static final byte PUSHING = 2;

    /**
     * 推送完成
     */
    public static final byte COMPLE = 3;

    /**
     * 推送失败
     */
    public static final byte FAILD = 4;

}
