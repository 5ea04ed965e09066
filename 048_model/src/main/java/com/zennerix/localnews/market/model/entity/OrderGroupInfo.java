/*
 * Holds one order group's record: merchant and spec ids, money amounts as BigDecimal, verification
 * code, owner contact, byte-coded scene and express status, sub-order count and status mark,
 * extension data and timestamps.
 */
package com.zennerix.localnews.market.model.entity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates accessors, a no-argument constructor, toString, and equals/hashCode over every
 * field; all fields are wrapper types, so unset values stay null, and BigDecimal equality counts
 * scale (2.0 differs from 2.00).
 */
@Data
public class OrderGroupInfo {
    //编号
    private Long id;
    //商家编号
    private Long merchantId;
    //商品规格编号
    private Long specsId;
    //商家名称
    private String merchantName;
    //原始支付金额
    private BigDecimal originalPayPrice;
    //优惠节省金额
    private BigDecimal couponSavePrice;
    //总佣金
    private BigDecimal totalCommission;
    //优惠券编号
    private Long userCouponId;
    //使用的开卡会员金额
    private BigDecimal openVip;
    //核销码
    private Long verificationCode;
    //主账号名称
    private String ownerUserName;
    //主账号手机号
    private String ownerUserPhone;
    //下单地点场景
    private Byte placeScene;
    //配送状态
    private Byte expressStatus;
    //子订单数量
    private Integer subOrderNum;
    //子订单状态标识
    private Long subOrderStatusMark;
    //扩展数据
    private String extData;
    //核销时间
    private Date verificationTime;
    //退款时间
    private Date refundTime;
    //支付时间
    private Date payTime;
    //创建时间
    private Date createTime;
    //修改时间
    private Date modifyTime;
}
