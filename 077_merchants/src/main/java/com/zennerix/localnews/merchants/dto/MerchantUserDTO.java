/*
 * Authentication info for a user bound to a merchant, built by the Lombok builder or the public
 * no-arg constructor; both set the version v to CURRENT_VERSION.
 */
package com.zennerix.localnews.merchants.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 用户绑定商家认证信息出参
 */

@ApiModel("用户关联商家认证信息")
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MerchantUserDTO {
    public static final int CURRENT_VERSION = 2;

    @ApiModelProperty(value = "当前对象的版本", hidden = true)
    @Builder.Default
    private int v = CURRENT_VERSION;

    private Long userId;
    @ApiModelProperty("0: 未认证  1：已认证")
    private Integer merchantStatus;
    @ApiModelProperty("商家名称")
    private String merchantName;
    @ApiModelProperty("商家id")
    private Long merchantId;
    @ApiModelProperty("店铺可用状态 0未审核1审核上架2审核下架")
    private Integer isShelf;

    public MerchantUserDTO() {
        this.v = CURRENT_VERSION;
    }
}
