/*
 * Holds the outcome of a WeChat enterprise-payment query; Lombok @Data generates accessors, and
 * WxWithdrawProxyService.queryWithdraw fills each field from the SDK result.
 */
package com.zennerix.localnews.payment.result;

import lombok.Data;

/**
 * 微信企业付款查询结果
 */
@Data
public class QueryWithdrawResult {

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
     * 转账状态 SUCCESS / FAILED / PROCESSING
     */
    private String status;

    /**
     * 失败原因
     */
    private String reason;

    /**
     * Kept as the SDK's raw string, not parsed.
     */
    private String paymentTime;
}
