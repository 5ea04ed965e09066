/*
 * Card status codes; TIMEOUT (0) is declared second, so ordinal() does not equal the status value.
 */
package com.zennerix.localnews.user.enums;

/**
 * Status of a user's VIP card.
 */
public enum ActivationVipStatusEnum {

    USEFUL(1),
    TIMEOUT(0),
    WAIT_USE(2);

    private final Integer status;

    ActivationVipStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
