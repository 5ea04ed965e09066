/*
 * Merchant request to verify an order by string code, giving the merchant and how many units to
 * verify.
 */
package com.zennerix.localnews.merchant.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MerchantVerifyOrderParam {
    @ApiModelProperty(value = "核销码",required = true)
    private String verificationCode;
    @ApiModelProperty(value = "商家id",required = true)
    private Long merchantId;
    @ApiModelProperty(value = "【3.11.0新增】核销个数",required = true)
    private Integer verifyNum;
}
