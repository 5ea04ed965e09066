/*
 * Parameters for a WeChat payout to a user's balance, naming the payee by openId and optionally by
 * real name under checkName; amount is a whole number of fen, so 12.34 yuan is sent as 1234.
 */
package com.zennerix.localnews.payment.request;

import lombok.Data;

/**
 * 微信企业付款到零钱请求参数（金额单位：分）
 */
@Data
public class WxPayWithdrawRequest {

    /**
     * 付款使用的appid（mch_appid）
     */
    private String appid;

    /**
     * 商户订单号
     */
    private String partnerTradeNo;

    /**
     * 收款用户openid
     */
    private String openId;

    /**
     * 校验用户姓名选项 NO_CHECK / FORCE_CHECK
     */
    private String checkName;

    /**
     * 收款用户姓名
     */
    private String reUserName;

    /**
     * 付款金额（分）
     */
    private Integer amount;

    /**
     * 付款备注
     */
    private String desc;

    private String spbillCreateIp;
}
