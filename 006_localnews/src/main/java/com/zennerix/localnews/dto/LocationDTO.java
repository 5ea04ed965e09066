/*
 * Holds a region's data for an API location response: code, name, coordinates and per-region
 * feature flags and amounts. Lombok @Data generates the accessors, equals, hashCode and toString,
 * and the Swagger annotations document each field.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(description = "定位返回包装类")
@Data
public class LocationDTO {

    @ApiModelProperty("地区编码")
    private String code;

    @ApiModelProperty("地区简称")
    private String name;

    /**
     * Byte flag where 1 means hot; nullable, so compare against 1 rather than unboxing.
     */
    @ApiModelProperty("是否热门城市（1表示true）")
    private Byte hot;

    /**
     * Only 2 (city) and 3 (county or district) are documented.
     */
    @ApiModelProperty("城市级别（2：市、3：县（区））")
    private Byte level;

    @ApiModelProperty("首字母")
    private String pinyin;

    @ApiModelProperty("经度")
    private Double lng;

    @ApiModelProperty("纬度")
    private Double lat;

    @ApiModelProperty("该地区是否开启vip")
    private Byte enableVip;

    @ApiModelProperty("激活VIP需要邀请人数")
    private Integer invitedCount;

    /**
     * Kept as a String, unlike the BigDecimal money fields below.
     */
    @ApiModelProperty("地区优惠金额")
    private String reductionAmount;

    @ApiModelProperty("该地区是否开启推广赚钱")
    private Byte enablePaidPromote;

    @ApiModelProperty("新人红包")
    private BigDecimal newRedPacket;

    @ApiModelProperty("推广赏金")
    private BigDecimal promoteBounty;

    /**
     * These switches are Integer 1/0, while the earlier flags are Byte.
     */
    @ApiModelProperty("是否启用社区内容，1：启用，0：禁用")
    private Integer enableCommunityContent;

    @ApiModelProperty("是否启用首页发帖，1：启用，0：禁用")
    private Integer enableIndexPublish;

    @ApiModelProperty("是否启用客服小助手，1：启用，0：禁用")
    private Integer enableCustomerService;
}
