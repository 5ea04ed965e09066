/*
 * Holds one profit-sharing record for an order: the source order's ids, times and status,
 * commission amounts for each distribution level, and the beneficiary's amount and rate.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class OrderProfitTotalInfo extends OrderBaseInfo {
    private Long id;
    /**
     * 多返的类型
     */
    private String orderProfitType;
    private String sourceStr;
    private String pid;
    private String relationId;
    private String specialId;
    private Date sourceOrderCreateTime;
    private Date sourceOrderEarningTime;
    private Integer sourceOwnerOrderStatus;
    /**
     * The money and rate fields use BigDecimal so amounts keep exact decimal values, and each
     * stays null until set.
     */
    private BigDecimal commission;
    private BigDecimal purchaseCommission;
    /**
     * 一级分销返利金额
     */
    private BigDecimal parentCommission;
    /**
     * 二级分销返利金额
     */
    private BigDecimal grandparentCommission;

    /**
     * 返佣类型
     */
    private Integer type;

    private Byte rebateUserType;

    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新日期
     */
    private Date modifyTime;

    /**
     * 受益人维度用户id
     */
    private Long userId;

    /**
     * 系统订单维度订单id
     */
    private Long orderId;

    /**
     * 商品id
     */
    private String goodsId;

    /**
     * 子集分润类型
     */
    private String profitType;

    /**
     * 订单sn
     */
    private String orderSn;

    /**
     * 订单归属人
     */
    private Long orderOwnerUserId;

    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 金额
     */
    private BigDecimal profitAmount;

    /**
     * 比例
     */
    private BigDecimal profitRate;
}
