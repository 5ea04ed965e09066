/*
 * Row of a merchant list response, built through Lombok's builder or constructors. The visible
 * fields describe the merchant, its images and its position. The fields marked hidden
 * (distanceNum, sort and the pin time window) stay on the object but are left out of the API docs.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "商户列表信息")
public class MerchantListDTO {

    @ApiModelProperty("商户ID")
    private Integer merchantId;

    @ApiModelProperty("商户名")
    private String merchantName;

    @ApiModelProperty("商家头像")
    private String headImg;

    /**
     * A list because a merchant can have several facade images.
     */
    @ApiModelProperty("门面图片")
    private List<String> facadeUrl;

    @ApiModelProperty("商户类型描述")
    private String merchantTypeDesc;

    @ApiModelProperty("商户展示地址")
    private String displayAddress;

    @ApiModelProperty("简短介绍")
    private String shortDesc;

    @ApiModelProperty("折扣")
    private BigDecimal discount;

    @ApiModelProperty("是否vip商家")
    private Integer isVip;

    @ApiModelProperty("纬度")
    private Double geoLat;

    @ApiModelProperty("经度")
    private Double geoLng;

    /**
     * Distance as display text; the numeric value in meters is kept separately in distanceNum.
     */
    @ApiModelProperty("距离描述")
    private String distance;

    @ApiModelProperty(value = "距离(米)", hidden = true)
    private Long distanceNum;

    @ApiModelProperty(value = "置顶排序值", hidden = true)
    private Integer sort;

    @ApiModelProperty(value = "置顶开始时间", hidden = true)
    private Date sortStartTime;

    @ApiModelProperty(value = "置顶结束时间", hidden = true)
    private Date sortEndTime;
}
