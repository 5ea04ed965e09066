/*
 * Reply to a WeChat payout: the return and result codes, error details, and on success the payout
 * number and time.
 */
package com.zennerix.localnews.payment.result;

import lombok.Data;

/**
 * 微信企业付款结果
 */
@Data
public class WxWithdrawResult {

    private String returnCode;

    private String returnMsg;

    private String resultCode;

    private String errCode;

    private String errCodeDes;

    private String partnerTradeNo;

    /**
     * 微信付款单号
     */
    private String paymentNo;

    /**
     * 付款成功时间
     */
    private String paymentTime;
}
