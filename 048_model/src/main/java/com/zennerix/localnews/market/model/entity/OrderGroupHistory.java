/*
 * Records one order status change as a single row. It keeps a snapshot of the goods, quantity and
 * prices, paired previous and current values of both order status and sub-status, the operator id
 * and a free-form text field.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class OrderGroupHistory {
    /**
     * Lombok's generated equals and hashCode cover id together with every other field, so two
     * entries differ whenever any value differs.
     */
    private Long id;

    /**
     * 订单号
     */
    private String orderSn;

    /**
     * 商品id
     */
    private String goodsId;
   /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品头像
     */
    private String imgUrl;

    /**
     * 商品售价
     */
    private BigDecimal goodsPrice;
    /**
     * 商品数量
     */
    private Long goodsNum;


    /**
     * 实际支付价格
     */
    private BigDecimal realPayPrice;

    /**
     * 拼团拿省
     */
    private BigDecimal couponSavePrice;

    /**
     * 之前订单状态
     */
    private Integer previousOrderStatus;

    /**
     * 现订单状态
     */
    private Integer currentOrderStatus;

    /**
     * 之前子状态
     */
    private Integer previousSubStatus;

    /**
     * 现子状态
     */
    private Integer currentSubStatus;

    /**
     * 优惠卷金额
     */
    private BigDecimal coupon;

    /**
     * 操作人id
     */
    private Long operatorUserId;

    /**
     * 日志扩展字段
     */
    private String extData;

    /**
     * 记录创建时间
     */
    private Date createTime;


}
