package com.zennerix.localnews.payment.request;

import lombok.Data;

/**
 * 查询微信企业付款请求参数
 */
@Data
public class WxPayQueryWithdrawRequest {

    /**
     * 商户订单号
     */
    private String partnerTradeNo;
}
