/*
 * Int codes for an activated VIP's status: 1 in effect, 0 timed out, 2 waiting to start.
 */
package com.zennerix.localnews.admin.enums;

public enum ActivationVipStatusEnum {
    /**
     * 有效
     */
    USEFUL(1),



    /**
     * 超时
     */
    TIMEOUT(0),


    /**
     * 待生效
     */
    WAIT_USE(2);

    private int status;

    ActivationVipStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
