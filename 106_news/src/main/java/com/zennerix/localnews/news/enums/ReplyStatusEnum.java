/*
 * Reply states as boxed Byte codes from 0 to 6. The last two both mean deleted and differ only in
 * who deleted.
 */
package com.zennerix.localnews.news.enums;

/**
 * 评论状态（0待展示 1已展示 2待审核 3审核拒绝 4仅自己可见；5、6为删除状态：用户删除、运营删除）
 */
public enum ReplyStatusEnum {
    WAIT_SHOW((byte) 0),
    IS_SHOW((byte) 1),
    WAIT_REVIEW((byte) 2),
    REFUSE((byte) 3),
    SELF((byte) 4),
    USER_DELETE((byte) 5),
    MANAGE_DELETE((byte) 6);

    private final Byte code;

    ReplyStatusEnum(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
