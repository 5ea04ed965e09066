/*
 * Holds everything a goods detail page shows (goods, prices, merchant and location, stock, and
 * per-viewer state) as one bean with no logic of its own. Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString. The Swagger annotations document each field in the API
 * description, so whoever builds the object must fill every value.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 详情页面商品多个信息
 */
@Data
@ApiModel("商品详情信息对象")
public class QueryGoodsDTO {

    @ApiModelProperty(value = "商品类型0单品1套餐")
    private Integer type;
    /**
     * The value 1 marks a member-day goods item whose detail page renders differently. Its extra
     * data is carried in memberDayGoodsDetails.
     */
    @ApiModelProperty(value = "商品分类：0：普通商品， 1：5折会员日商品（详情页面展示不同）， 2：优惠团购商品")
    private Integer goodsCategory;
    @ApiModelProperty(value = "商品名称")
    private String name;
    @ApiModelProperty(value = "商品轮播图")
    private String headPics;
    @ApiModelProperty(value = "原价")
    private BigDecimal originalPrice;
    @ApiModelProperty(value = "现价")
    private BigDecimal price;
    /**
     * These are described as already computed, so the producer must derive discount and vipPrice
     * before sending; nothing here recalculates them from price.
     */
    @ApiModelProperty(value = "计算后的折扣")
    private BigDecimal discount;
    @ApiModelProperty(value = "减免金额")
    private BigDecimal reducedPrice;
    @ApiModelProperty(value = "计算后的vip折扣价格")
    private BigDecimal vipPrice;
    @ApiModelProperty(value = "0关闭vip折扣1开启vip折扣")
    private Integer vipDiscount;
    @ApiModelProperty(value = "使用规则")
    private String rule;
    @ApiModelProperty(value = "店铺详情")
    private String detail;
    @ApiModelProperty(value = "店铺名称")
    private String merchantName;
    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "详细地址信息")
    private String address;
    @ApiModelProperty(value = "微官网头图第一张")
    private String merchantPic;
    @ApiModelProperty(value = "经度")
    private BigDecimal longitude;
    @ApiModelProperty(value = "纬度")
    private BigDecimal latitude;
    @ApiModelProperty(value = "库存")
    private Integer num;
    private Long goodsId;
    @ApiModelProperty(value = "佣金比例")
    private Integer commissionRate;
    @ApiModelProperty(value = "套餐内容")
    private String setMeal;
    @ApiModelProperty(value = "0:待审核 1:审核中 2: 资质审核通过 3: 资质审核拒绝")
    private Integer qualificationStatus;
    @ApiModelProperty(value = "手机")
    private String phone;
    @ApiModelProperty(value = "0下架1上架")
    private Integer shelfType;
    /**
     * collectionType and buyType depend on the requesting user, so the same goods yields different
     * objects for different viewers.
     */
    @ApiModelProperty(value = "0未收藏1已收藏")
    private Integer collectionType;
    @ApiModelProperty(value = "0不是示例商品1是示例商品")
    private Integer sampleType;
    @ApiModelProperty(value = "立赚价格")
    private BigDecimal immediatelyPrice;
    @ApiModelProperty(value = "0非正常商品，1正常商品")
    private Integer pageState;
    @ApiModelProperty(value = "用户是否有当前商品的订单，0：没有订单 1：有订单")
    private Integer buyType;
    @ApiModelProperty(value = "海报url")
    private String posterUrl;
    @ApiModelProperty(value = "关注的人数")
    private Integer gazePeopleNum;
    @ApiModelProperty(value = "星期几可以参与，可以直接展示")
    private String participateWeek;
    /**
     * The version rises with each edit of the goods, which lets callers tell when posterUrl needs
     * regenerating.
     */
    @ApiModelProperty(value = "商品当前的版本，修改商品信息版本号递增（用于更新海报）")
    private Integer goodsVersion;
    @ApiModelProperty("商品已售数量")
    private Integer saleNum;
    @ApiModelProperty("商品子类型")
    private Integer subType;
    @ApiModelProperty("3.11.0 五折会员日详情")
    private MemberDayGoodsDetailsDTO memberDayGoodsDetails;
}
