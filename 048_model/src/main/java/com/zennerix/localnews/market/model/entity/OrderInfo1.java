/*
 * Serializable data holder for one order record: goods and order identifiers, prices, statuses,
 * several commission amounts and owner user details, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
public class OrderInfo1 implements Serializable {
    private Long id;

    private String goodsId;

    private String goodsName;

    private String imgUrl;

    private String relationId;

    private String specialId;

    private String orderSn;

    private String orderParentSn;

    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 in any amount field make otherwise
     * identical objects unequal.
     */
    private BigDecimal goodsPrice;

    private Long goodsNum;

    private BigDecimal payPrice;

    private BigDecimal userActualPayPrice;

    private Date sourceOrderCreateTime;

    private Date sourceOrderEarningTime;

    private Integer orderStatus;

    private Integer sourceOwnerOrderStatus;

    private BigDecimal commission;

    private BigDecimal vipPurchaseCommission;

    private BigDecimal purchaseCommission;

    private BigDecimal parentCommission;

    private BigDecimal grandparentCommission;

    private String source;

    private String tbOrderType;

    private String pid;

    private Integer type;

    private Integer orderType;

    private BigDecimal coupon;

    private Long userCouponId;

    private Long ownerUserId;

    private String sourceStr;

    private Date createTime;

    private Date modifyTime;

    private Long verificationCode;

    private BigDecimal openVip;

    private String ownerUserName;

    private String ownerUserPhone;

    private String orderProfitType;

    private Integer orderSceneType;

    /**
     * Fixing this value keeps serialized instances readable after recompiling, instead of relying
     * on a computed identifier.
     */
    private static final long serialVersionUID = 1L;

}
