/*
 * Member-day goods entry that adds the goods id, image, name, commission, sales count and VIP
 * price to the fields inherited from MerchantGoodsPublicInfoVO. With callSuper = true, the Lombok
 * equals and hashCode also compare the inherited fields, so entries that differ only in parent
 * data are unequal.
 */
package com.zennerix.localnews.merchant.vo.goods.activity;

import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsPublicInfoVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * @Descrpiton 会员日商品封装对象
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("会员日商品信息")
public class MemberDayGoodsVO extends MerchantGoodsPublicInfoVO
{
    @ApiModelProperty(value = "商品id")
    private String goodsId;

    @ApiModelProperty(value = "商品图片")
    private String goodsImg;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "返佣金额")
    private BigDecimal commission;

    @ApiModelProperty(value = "销售数量")
    private Integer saleAmount;

    @ApiModelProperty(value = "vip折扣价格")
    private BigDecimal vipPrice;

    /**
     * Hidden from the Swagger docs. It is a separate string from goodsImg, though both are
     * labelled as the goods image.
     */
    @ApiModelProperty(value = "商品图片", hidden = true)
    private String headPics;
}
