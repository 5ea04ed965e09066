/*
 * Plain data holder that joins goods, merchant, price and commission fields with a user id and a
 * quantity; Lombok @Data generates accessors, equals, hashCode and toString, so it has no
 * behaviour of its own.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 商品信息以及用户id
 */
@Data
public class GoodsInfoAndUserIdDTO {
    private Long merchantId;
    private Long goodsId;
    private String goodsName;
    private String merchantName;
    private String goodsImg;
    private Integer vipDiscount;
    private BigDecimal commissionRate;
    /**
     * The money fields are BigDecimal, and Lombok's equals compares them with BigDecimal.equals,
     * so 1.0 and 1.00 make two instances unequal.
     */
    private BigDecimal originalPrice;
    private BigDecimal price;
    private Long userId;
    private Integer commissionType;
    private BigDecimal commissionAmount;
    private Integer goodsCategory;

    @ApiModelProperty("支持退款")
    private Boolean supportRefund;

    @ApiModelProperty("销售模式, 0: 到店（默认）1: 邮寄")
    private Integer saleModel;

    @ApiModelProperty("是否需要填写手机号, 0: 不需要填写 1: 需要填写")
    private Integer idNumFlag;

    private Integer num;

}
