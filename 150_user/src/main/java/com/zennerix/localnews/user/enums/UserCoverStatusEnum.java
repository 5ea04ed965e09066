/*
 * Audit states for a user cover, with status codes 0, 1 and 2 that equal each constant's ordinal.
 */
package com.zennerix.localnews.user.enums;

public enum UserCoverStatusEnum {
    /**
     * 可以审核中使用
     */
    NO_AUDIT(0),
    /**
     * 可以审核通过使用
     */
    AUDIT_PASS(1),
    /**
     * 可以审核拒绝使用
     */
    AUDIT_REFUSE(2);

    private Integer status;

    UserCoverStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
