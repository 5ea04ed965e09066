/*
 * The nested payee block of the transfer request, which fastjson writes as identity, identity_type
 * and name.
 */
package com.zennerix.localnews.payment.param;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * 支付宝单笔转账（alipay.fund.trans.uni.transfer）收款方信息 payee_info
 */
@Data
public class AlipayFundTransUniTransferPayeeInfoParam {

    @JSONField(name = "identity")
    private String identity;

    @JSONField(name = "identity_type")
    private String identityType;

    @JSONField(name = "name")
    private String name;
}
