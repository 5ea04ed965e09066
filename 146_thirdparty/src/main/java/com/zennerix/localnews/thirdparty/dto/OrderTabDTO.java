/*
 * Carries one order tab for the client as a Lombok data object: its title, a byte jump type, the
 * source jump address and the client protocol.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("订单tab及其跳转信息")
@Data
public class OrderTabDTO {

    @ApiModelProperty("tab名称")
    private String title;

    @ApiModelProperty("跳转类型")
    private Byte jumpType;

    @ApiModelProperty("原始跳转地址")
    private String sourceJumpUrl;

    @ApiModelProperty("客户端跳转协议")
    private String protocol;
}
