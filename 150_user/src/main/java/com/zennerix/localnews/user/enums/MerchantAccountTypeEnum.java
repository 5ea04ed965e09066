/*
 * Merchant account event kinds, each with a Chinese title; the title of DEFAULT_TYPE marks it as
 * the do-nothing choice.
 */
package com.zennerix.localnews.user.enums;

/**
 * 账户类型枚举
 */
public enum MerchantAccountTypeEnum {
    INVITE_ONE_FRIEND("邀请一级好友"),
    INVITE_TWO_FRIEND("邀请二级好友"),
    QUALIFICATION_SUCCESS("资质认证成功"),
    OPEN_MERCHANT_VIP("开通商家VIP"),
    OPEN_MERCHANT_ADVERT("开通商家广告"),
    DEFAULT_TYPE("默认类型，啥也不做");

    private String title;

    MerchantAccountTypeEnum(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites the title on the shared constant for all callers.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
