/*
 * States of the receive button shown to a user, coded 1 to 4: receive now, receive again, follow
 * first, and already received.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

/**
 * 领取按钮状态
 */
public enum ReceiveStatesEnum {


    /**
     * 立即领取
     */
    NOW(1),

    /**
     * 再领一张
     */
    AGAIN(2),

    /**
     * 去关注
     */
    FOLLOW(3),


    /**
     * 已领取
     */
    RECEIVED(4)

    ;

    private int code;


    ReceiveStatesEnum(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
