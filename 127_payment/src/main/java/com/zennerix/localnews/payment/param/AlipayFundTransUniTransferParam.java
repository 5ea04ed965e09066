/*
 * Business content for an Alipay single transfer; fastjson writes each field under its JSONField
 * snake_case key.
 */
package com.zennerix.localnews.payment.param;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付宝单笔转账（alipay.fund.trans.uni.transfer）业务参数 biz_content
 */
@Data
public class AlipayFundTransUniTransferParam {

    @JSONField(name = "out_biz_no")
    private String outBizNo;

    /**
     * BigDecimal keeps an amount in yuan, such as 10.50, free of floating-point rounding.
     */
    @JSONField(name = "trans_amount")
    private BigDecimal transAmount;

    @JSONField(name = "product_code")
    private String productCode;

    @JSONField(name = "biz_scene")
    private String bizScene;

    @JSONField(name = "order_title")
    private String orderTitle;

    @JSONField(name = "payee_info")
    private AlipayFundTransUniTransferPayeeInfoParam payeeInfo;

    @JSONField(name = "remark")
    private String remark;
}
