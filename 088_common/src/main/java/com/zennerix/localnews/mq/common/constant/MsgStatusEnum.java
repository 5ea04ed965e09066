/*
 * Maps message states to byte codes (unread 0, read 1, deleted 2); ordinal() differs from these
 * codes.
 */
package com.zennerix.localnews.mq.common.constant;

public enum MsgStatusEnum {

    READ(1),  //已读
    UNREAD(0), //未读
    DELETED(2); //删除

    private int status;

    MsgStatusEnum(int status) {
        this.status = status;
    }

    public Byte getStatus() {
        return (byte) status;
    }
}
