/*
 * Merchant-status response pairing a title text to display with the address it links to.
 */
package com.zennerix.localnews.merchants.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 返回商家处于状态
 */
@ApiModel(description = "返回商家状态出参")
@Data
public class MerchantStatusDto {
    @ApiModelProperty("显示标题内容")
    private String content;
    @ApiModelProperty("跳转地址")
    private String protocolAddress;
}
