/*
 * Gives each kind of merchant action record a fixed integer type from 0 to 4, from sharing to user
 * views.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * @Description: 商家行为记录类型
 */
public enum MerchantActionRecordTypeEnum {
    /**
     * 分享
     */
    SHARE(0),
    /**
     * 被浏览
     */
    VIEW(1),
    /**
     * 被点击
     */
    CLICK(2),
    /**
     * 下单
     */
    ORDER(3),
    /**
     * 用户浏览
     */
    USER_VIEW(4);

    private Integer type;

    MerchantActionRecordTypeEnum(Integer type){
        this.type = type;
    }

    public Integer getType() { return type; }

}
