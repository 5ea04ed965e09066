/*
 * A mutable data holder that puts an order's goods, price, status and commission fields together
 * with the fields of its extension record, such as extendId and extendType, in one object.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a field
 * added here also takes part in equality.
 */
@Data
public class UserOrderExtendInfoBean {
    private Long id;
    private String goodsId;
    private String goodsName;
    private String relationId;
    private String specialId;
    private String orderSn;
    private String orderParentSn;
    private BigDecimal goodsPrice;
    private BigDecimal payPrice;
    private Date sourceOrderCreateTime;
    private Date sourceOrderEarningTime;
    /**
     * orderStatus, sourceOwnerOrderStatus and type are primitive ints, so they read as 0 when
     * never set rather than null.
     */
    private int orderStatus;
    private int sourceOwnerOrderStatus;
    private BigDecimal commission;
    private BigDecimal vipPurchaseCommission;
    private BigDecimal purchaseCommission;
    private BigDecimal parentCommission;
    private BigDecimal grandparentCommission;
    private String source;
    private Date createTime;
    private Date modifyTime;
    private String imgUrl;
    private String pid;
    private int type;
    private String tbOrderType;
    private BigDecimal coupon;

    /**
     * 扩展表
     */
    private Long extendId;
    /**
     * 标记 这个订单属于那个扩展表
     */
    private Byte extendType;
    /**
     * These extension fields are boxed, so they stay null when unset.
     */
    private Byte vipZeroHelpStatus;
    private Long vipZeroHelpUserId;
    private String extendJson;

    private Date vipZeroHelpExpireTime;
    private Date extendCreateTime;
    private Date extendModifyTime;
}
