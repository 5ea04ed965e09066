/*
 * Holds a group-buying order record: merchant, pricing, coupon, verification, delivery and
 * timestamp fields on top of the inherited order fields, plus extra data kept as JSON text. Lombok
 * generates the accessors, and getExtDataObj parses that text into a typed object.
 */
package com.zennerix.localnews.market.model.entity;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.vo.OrderGroupInfoExtData;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * Because callSuper is false, equality and hash code compare only the fields declared here and
 * ignore those inherited from OrderBaseInfo.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class GroupOrderInfo extends OrderBaseInfo {

    private Long id;
    /**
     * 商户ID
     */
    private Long merchantId;

    private Long specsId;
    /**
     * 商户名称 （冗余, 团购独有）
     */
    private String merchantName;
    /**
     * 原始支付金额(下单金额)  不包括优惠券及活动立减的
     */
    private BigDecimal originalPayPrice;
    /**
     * 优惠券抵扣金额
     */
    private BigDecimal couponSavePrice;
    /**
     * 总佣金
     */
    private BigDecimal totalCommission;
    /**
     * 用户优惠券Id
     */
    private Long userCouponId;

    private BigDecimal openVip;
    /**
     * 核销码
     */
    private Long verificationCode;
    /**
     * 归属人 （冗余）
     */
    private String ownerUserName;
    /**
     * 归属人手机号 （冗余）
     */
    private String ownerUserPhone;
    /**
     * 下单地点环境
     */
    private Byte placeScene;
    /**
     * 工单快递状态
     */
    private Byte expressStatus;
    /**
     * 订单子订单个数
     */
    private Integer subOrderNum;

    private Long subOrderStatusMark;

    /**
     * Raw JSON text, read through getExtDataObj.
     */
    private String extData;
    /**
     * 核销时间
     */
    private Date verificationTime;
    /**
     * 退款时间
     */
    private Date refundTime;
    /**
     * 支付时间
     */
    private Date payTime;

    private Date createTime;

    private Date modifyTime;

    /**
     * 获取工单额外数据对象，为空时会创建新的对象
     */
    public OrderGroupInfoExtData getExtDataObj() {
        // Null or blank text yields a fresh empty object; otherwise fastjson builds a new instance
        // on each call, so edits to the result reach extData only if the caller serializes it
        // back.
        return StringUtils.isBlank(extData) ? new OrderGroupInfoExtData() : JSON.parseObject(extData, OrderGroupInfoExtData.class);
    }
}
