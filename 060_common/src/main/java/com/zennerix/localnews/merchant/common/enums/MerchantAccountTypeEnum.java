/*
 * Names merchant account event types, each with a Chinese title; DEFAULT_TYPE marks the case where
 * nothing is done.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * @description: 商家账户类型
 */
public enum MerchantAccountTypeEnum {

    /** 邀请一级好友*/
    INVITE_ONE_FRIEND("邀请一级好友"),

    /** 邀请二级好友*/
    INVITE_TWO_FRIEND("邀请二级好友"),

    /** 资质认证成功*/
    QUALIFICATION_SUCCESS("资质认证成功"),

    /** 开通商家VIP*/
    OPEN_MERCHANT_VIP("开通商家VIP"),

    /**开通商家广告*/
    OPEN_MERCHANT_ADVERT("开通商家广告"),

    /**默认类型，啥也不做*/
    DEFAULT_TYPE("默认类型，啥也不做"),

    /**
     * This semicolon after the trailing comma ends the constant list, so new constants go above
     * it.
     */
    ;

    MerchantAccountTypeEnum(String title) {
        this.title = title;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
