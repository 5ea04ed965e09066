/*
 * Lists template kinds as plain constants with no fields; a message refers to its template by
 * constant alone.
 */
package com.zennerix.localnews.mq.common.enums;

public enum WxMpTemplateEnum {
    /**
     * 用户付款成功
     */
    USER_PAY_SUCCESS,

    /**
     * 注册星推官
     */
    REGISTER_TALENT,

    /**
     * 注册成功邀请码用户
     */
    TALENT_INVITE_REGISTER_SUCCESS,


    /**
     * 佣金到账
     */
    COMMISSION_GIVE_OUT,

    /**
     * 中奖通知
     */
    LOTTERY,

    ;
}
