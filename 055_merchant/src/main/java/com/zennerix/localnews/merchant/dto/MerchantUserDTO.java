/*
 * Pairs a merchant id with that merchant's name.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ApiModel("商户用户信息")
@Builder
@EqualsAndHashCode
@ToString
public class MerchantUserDTO {

    @ApiModelProperty(value = "商户id")
    @Getter
    @Setter
    private Long merchantId;

    @ApiModelProperty(value = "商户名称")
    @Getter
    @Setter
    private String merchantName;

}
