/*
 * Carries one row of a merchant goods listing, with its price, stock, review and shelf state,
 * poster details and follower count. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString. The Swagger annotations only describe fields for the API docs, and
 * Jackson serializes the fields as JSON.
 */
package com.zennerix.localnews.merchant.vo.goods;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class GoodsListVo {

    @ApiModelProperty("商品id")
    private Long id;

    @ApiModelProperty("0:待审核 1: 资质审核通过 2: 资质审核拒绝")
    private Integer qualificationStatus;

    @ApiModelProperty("商品名称")
    private String name;

    @ApiModelProperty("店铺公司名称")
    private String merchantName;

    @ApiModelProperty("行业名称")
    private String catName;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("现价")
    private BigDecimal price;

    @ApiModelProperty("库存")
    private Integer num;

    @ApiModelProperty("总量")
    private Integer totalNum;

    /**
     * Has no ApiModelProperty, so the generated API docs give this field no description.
     */
    private Integer commissionRate;

    @ApiModelProperty("上下架状态 0：下架 1：上架")
    private Integer shelfType;

    /**
     * Shares its doc label with id, but the two are set separately and nothing here keeps them
     * equal.
     */
    @ApiModelProperty("商品id")
    private Long goodsId;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("单笔分销金额")
    private BigDecimal distributionAmount;

    @ApiModelProperty("已售")
    private Integer saleNum;

    @ApiModelProperty("海报url")
    private String posterUrl;

    @ApiModelProperty("海报名称")
    private String posterName;

    /**
     * This flag is a Byte, not an Integer like the other flags, but it still serializes as a plain
     * JSON number.
     */
    @ApiModelProperty("海报上下架状态 0 下架 1 上架")
    private Byte posterStatus;

    @ApiModelProperty("关注的人数")
    private Integer gazePeopleNum;

    /**
     * 添加到优惠团购页
     */
    @ApiModelProperty("是否添加到优惠团购页，0不是，1是")
    private Integer hasDisCountGroup;
}
