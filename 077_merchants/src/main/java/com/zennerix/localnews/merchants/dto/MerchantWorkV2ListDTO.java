/*
 * Carries one merchant row for the V2 list response: convenience-page and channel recommendation
 * slots, top statuses, avatar, VIP date and MerchantWorkGoodsV2DTO goods on top of
 * MerchantWorkBase. Setting callSuper makes equals and hashCode also compare the inherited fields.
 */
package com.zennerix.localnews.merchants.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 * @Description 商家信息
 */
@ApiModel("商家列表V2信息")
@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantWorkV2ListDTO extends MerchantWorkBase{

    @ApiModelProperty("便民页排序 0为未配置")
    private Integer bianMinOrder=0;

    @ApiModelProperty("便民推荐开始时间")
    private Date bianMinStartTime;

    @ApiModelProperty("便民推荐结束时间")
    private Date bianMinEndTime;

    @ApiModelProperty("频道商户列表（进入分类页）推荐位置")
    private Integer channelOrder=0;

    @ApiModelProperty("频道商户列表（进入分类页）开始时间")
    private Date channelStartTime;

    @ApiModelProperty("频道商户列表（进入分类页）结束时间")
    private Date channelEndTime;

    @ApiModelProperty("商家头像")
    private String headImg;

    @ApiModelProperty(value = "成为vip时间")
    private Date toVipDate;

    /**
     * Both top statuses default to 0, the invalid state, until a caller sets 1.
     */
    @ApiModelProperty(value = "便民置顶状态 0：失效  1：正常")
    private Integer bianMinTopStatus=0;

    @ApiModelProperty(value = "子分类置顶状态  0：失效  1：正常")
    private Integer channelTopStatus=0;

    @ApiModelProperty("商品列表")
    List<MerchantWorkGoodsV2DTO> goodsDTOList;
}
