/*
 * Holds the fields a client sends to create a goods item, with Bean Validation constraints on the
 * mandatory ones and Lombok generating accessors, equals, hashCode and toString. The constraints
 * only take effect when the object is validated, for example through @Valid on a controller
 * parameter.
 */
package com.zennerix.localnews.merchant.param.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 功能描述：商品创建入参
 */
@Data
@ApiModel(description = "创建商品入参")
public class GoodsCreateParam {
    /**
     * Hidden only from the Swagger docs; a value sent by the client would still bind through the
     * generated setter.
     */
    @ApiModelProperty(value = "商品id，前端不需要传，是为了创建商品之后对这个字段进行填充，方便使用商品id", hidden = true)
    private Long goodsId;
    /**
     * The coded fields are held as Integer with no range check, so validation accepts any non-null
     * value, not just 0 or 1.
     */
    @ApiModelProperty(value = "商品类型0单品1套餐", required = true)
    @NotNull(message = "商品类型不能为空")
    private Integer type;
    @ApiModelProperty(value = "商品名称", required = true)
    @NotBlank(message = "商品名称不能为空")
    private String name;
    /**
     * Validation checks only that the value is present; nothing here compares price with
     * originalPrice or requires either to be positive.
     */
    @ApiModelProperty(value = "原价", required = true)
    @NotNull(message = "商品原价不能为空")
    private BigDecimal originalPrice;
    @ApiModelProperty(value = "现价", required = true)
    @NotNull(message = "商品现价不能为空")
    private BigDecimal price;
    @ApiModelProperty(value = "库存", required = true)
    @NotNull(message = "商品库存不能为空")
    private Integer num;
    @ApiModelProperty(value = "0关闭vip折扣1开启vip折扣", required = true)
    @NotNull(message = "vip折扣类型不能为空")
    private Integer vipDiscount;
    /**
     * Listed as required in the docs but has no constraint annotation, so a null rate passes
     * validation.
     */
    @ApiModelProperty(value = "佣金比例", required = true)
    private Integer commissionRate;
    @ApiModelProperty(value = "商品轮播图", required = true)
    @NotBlank(message = "商品轮播图不能为空")
    private String headPics;
    @ApiModelProperty("使用规则")
    private String rule;
    @ApiModelProperty("店铺详情")
    private String detail;
    @ApiModelProperty(value = "商家id", required = true)
    @NotNull(message = "商家id不能为空")
    private Long merchantId;
    @ApiModelProperty("套餐内容")
    private String setMeal;
    @ApiModelProperty("是否添加到优惠团购，false不添加，true添加")
    private Boolean hasDiscountGroup;
    @ApiModelProperty("排序：数字越小越在前")
    private Integer order;
    @ApiModelProperty(value = "佣金金额,暂时只有5折会员日商品采用的到，将来普通商品也可能直接指定佣金金额", hidden = true)
    private BigDecimal commissionAmount;
    @ApiModelProperty(value = "商品的分佣类型，0按比率分佣，1按金额分佣,不传默认为0", hidden = true)
    private Integer commissionType;
    @ApiModelProperty(value = "海报url,暂时不需要前端传", hidden = true)
    private String posterUrl;
    @ApiModelProperty(value = "海报上下架状态，0下架，1上架")
    private Integer posterStatus;
    @ApiModelProperty(value = "海报名称")
    private String posterName;
    @ApiModelProperty(value = "3.11.0 售卖开始时间 普通商品不需要传", hidden = true)
    private Date sellStartDate;
    @ApiModelProperty(value = "3.11.0 售卖结束时间 普通商品不需要传", hidden = true)
    private Date sellEndDate;
    @ApiModelProperty(value = "销售模式：0到店（默认）1邮寄")
    private Integer saleModel;
    @ApiModelProperty(value = "是否需要填写手机号, 0: 不需要填写 1: 需要填写")
    private Integer idNumFlag;
}
