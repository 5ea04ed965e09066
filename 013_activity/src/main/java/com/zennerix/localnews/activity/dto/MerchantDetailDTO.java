/*
 * Merchant detail for the special-offer view. It extends the base detail with coordinates, a
 * distance and linked user info.
 */
package com.zennerix.localnews.activity.dto;

import com.zennerix.localnews.activity.vo.UserForMerchantInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "特惠商家详情")
public class MerchantDetailDTO extends BaseMerchantDetail{

    /**
     * Boxed Doubles, so either coordinate can be null when it has not been set.
     */
    @ApiModelProperty("商家纬度")
    private Double geoLat;

    @ApiModelProperty("商家经度")
    private Double geoLng;

    @ApiModelProperty("距离")
    private String distance;

    @ApiModelProperty("关联的用户信息")
    private UserForMerchantInfo userForMerchantInfo;
}
