/*
 * Holds one commission order record: the source order's ids, times and status, the total
 * commission and its split among the buying user, their parent and their grandparent, and a type
 * that separates earnings from redemption rebates. Lombok's @Data generates accessors, equals,
 * hashCode and toString from the fields declared here only.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>Description: 佣金订单表 </p>
 */
@Data
public class CommissionOrderInfo extends OrderBaseInfo {
    private Long id;

    /** 订单来源类型 */
    private String orderProfitType;

    private String sourceStr;

    /**
     * 关联主键id
     */
    private String pid;

    /**
     * 关联第二个主键id
     */
    private String relationId;

    /**
     * 关联第三个主键id
     */
    private String specialId;

    /**
     * 订单创建时间
     */
    private Date sourceOrderCreateTime;

    /**
     * 订单返利时间
     */
    private Date sourceOrderEarningTime;

    /** 原订单状态 */
    private Integer sourceOwnerOrderStatus;

    /** 佣金 */
    private BigDecimal commission;

    /** 购买用户收益积分 */
    private BigDecimal purchaseCommission;

    /** 上级用户收益积分 */
    private BigDecimal parentCommission;

    /** 上上级用户收益积分 */
    private BigDecimal grandparentCommission;

    /**
     * 0收益 1核销返佣
     */
    private Integer type;

    /**
     * 返利用户身份
     */
    private Byte rebateUserType;

    private Date createTime;

    private Date modifyTime;
}
