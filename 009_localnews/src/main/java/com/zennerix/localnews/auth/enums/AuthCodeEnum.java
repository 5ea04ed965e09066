/*
 * Lists the resource authorization codes: each constant pairs a numeric index with a message key
 * and an AuthTypeEnum marking it as an operation permission or a block, and getByIndex turns a
 * stored index back into its constant.
 */
package com.zennerix.localnews.auth.enums;

/**
 * 资源鉴权枚举
 */
public enum AuthCodeEnum {

    /**
     * 领取红包
     */
    PICK_RED_PACKAGE(0, "common.unauthorized", AuthTypeEnum.OPERATION),
    /**
     * 短信方式禁言
     */
    BANNED_TO_POST(1, "common.unauthorized", AuthTypeEnum.OPERATION),
    /**
     * 阶段性禁言
     */
    BANNED_PHASE(2, "auth.banned.phase", AuthTypeEnum.OPERATION),
    /**
     * 取消禁言
     */
    UNBANNED_TO_POST(3, "common.none", AuthTypeEnum.OPERATION),
    /**
     * 撤回消息
     */
    RECALL_MESSAGE(4, "common.none", AuthTypeEnum.OPERATION),
    /**
     * 禁评
     */
    FORBID_COMMENT(5, "auth.forbid.comment", AuthTypeEnum.BLOCK),
    /**
     * 禁发帖
     */
    FORBID_POST(6, "auth.forbid.post", AuthTypeEnum.BLOCK),
    /**
     * 局部禁言
     */
    FORBID_NOTE(7, "auth.forbid.note", AuthTypeEnum.BLOCK),
    /**
     * 论坛评论置顶置精删除
     */
    FORUM_COMMENT_MANAGE(8, "common.none", AuthTypeEnum.OPERATION),

    /**
     * 虚拟主体管理
     */
    VIRTUAL_ADMIN_MANAGE(9, "common.none", AuthTypeEnum.OPERATION),
    /**
     * Indexes run 0 to 9 without gaps, in declaration order, and only the three forbid constants
     * have type BLOCK.
     */
    ;

    private AuthCodeEnum(int value, String content, AuthTypeEnum type) {
        this.index = value;
        this.msgCode = content;
        this.type = type;
    }

    public int index;
    public String msgCode;
    public AuthTypeEnum type;

    /**
     * Scans the constants in order, so getByIndex(5) returns FORBID_COMMENT and an unmatched index
     * returns null; a null argument throws NullPointerException when it is unboxed for the
     * comparison.
     */
    public static AuthCodeEnum getByIndex(Integer index) {
        for (AuthCodeEnum e : AuthCodeEnum.values()) {
            if (index == e.index) {
                return e;
            }
        }
        return null;
    }
}
