/*
 * Merchant detail request that adds the caller's latitude and longitude, both nullable Doubles, to
 * MerchantDetailBasicParam.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantDetailParam extends MerchantDetailBasicParam {

    @ApiModelProperty("用户纬度")
    private Double latitude;

    @ApiModelProperty("用户经度")
    private Double longitude;
}
