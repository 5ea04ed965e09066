/*
 * Holds a user's equity level and display options; outside this package it is built through the
 * Lombok builder, since the all-arguments constructor is package-private.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
@ApiModel(value = "用户权益等级类")
public class UserEquityDTO {
    @ApiModelProperty("权利编码类型 http://203.0.113.10:8090/pages/viewpage.action?pageId=25993577")
    private String[] equityType;
    @ApiModelProperty(value = "等级")
    private Integer level;

    @ApiModelProperty(value = "等级的url")
    private String levelUrl;

    @ApiModelProperty(value = "是否展示炫彩名称 false 否  true是")
    private Boolean dazzling;
}
