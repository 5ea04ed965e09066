/*
 * Lists authorization codes, each pairing a numeric index with a message key and a category,
 * OPERATION or BLOCK, and resolves a code from its index.
 */
package com.zennerix.localnews.auth.enums;

public enum AuthCodeEnum {

    /**
     * PICK_RED_PACKAGE and BANNED_TO_POST share a message key, as do UNBANNED_TO_POST and
     * RECALL_MESSAGE, so the message key alone does not identify a code.
     */
    PICK_RED_PACKAGE(0, "common.unauthorized", AuthTypeEnum.OPERATION),

    BANNED_TO_POST(1, "common.unauthorized", AuthTypeEnum.OPERATION),

    BANNED_PHASE(2, "auth.banned.phase", AuthTypeEnum.OPERATION),

    UNBANNED_TO_POST(3, "common.none", AuthTypeEnum.OPERATION),

    RECALL_MESSAGE(4, "common.none", AuthTypeEnum.OPERATION),

    FORBID_COMMENT(5, "auth.forbid.comment", AuthTypeEnum.BLOCK),

    FORBID_POST(6, "auth.forbid.post", AuthTypeEnum.BLOCK),

    FORBID_NOTE(7, "auth.forbid.note", AuthTypeEnum.BLOCK);
    /**
     * Indexes run 0 to 7 in declaration order, so each index equals the constant's ordinal().
     */
    public int index;
    public String msgCode;
    public AuthTypeEnum type;

    AuthCodeEnum(int index, String msgCode, AuthTypeEnum type) {
        this.index = index;
        this.msgCode = msgCode;
        this.type = type;
    }

    /**
     * Scans values() in order; the Integer argument is unboxed for ==, so null throws
     * NullPointerException and an unmatched index such as 8 returns null.
     */
    public static AuthCodeEnum getByIndex(Integer index) {
        for (AuthCodeEnum authCodeEnum : AuthCodeEnum.values()) {
            if (index == authCodeEnum.index) {
                return authCodeEnum;
            }
        }
        return null;
    }
}
