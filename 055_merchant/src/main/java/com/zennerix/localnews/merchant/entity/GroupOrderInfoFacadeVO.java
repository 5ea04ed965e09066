/*
 * Carries one product order's data: goods, prices, coupon and commission amounts, status codes,
 * buyer, merchant, recipient and delivery details, and key timestamps. Lombok's @Data generates
 * the accessors, equals, hashCode and toString for every field. Extra attributes are held as a raw
 * JSON string in extData and turned into a typed object only when getExtDataObj is called.
 */
package com.zennerix.localnews.merchant.entity;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.vo.OrderGroupInfoExtData;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 商品订单的实体类
 *
 */
@Data
public class GroupOrderInfoFacadeVO {
    /**
     * 商品订单的id
     */
    private Long id;

    /**
     * 相关商品的id
     */
    private String goodsId;

    /**
     * 相关商品的名称
     */
    private String goodsName;

    /**
     * 相关商品的图片url
     */
    private String imgUrl;

    /**
     * 商品订单的id编码
     */
    private String orderSn;

    /**
     * 如果是该订单属于多订单的话，则该字段属于该多订单的orderSn，反之则为null
     */
    private String orderParentSn;

    /**
     * 商品价格
     */
    private BigDecimal goodsPrice;

    /**
     * 商品数量信息
     */
    private Integer goodsNum;

    /**
     * 真实支付金额
     */
    private BigDecimal realPayPrice;

    /**
     * 订单的状态
     */
    private Integer orderStatus;

    /**
     * 子状态
     */
    private Integer subStatus;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 下单场景
     */
    private Byte orderSceneType;

    /**
     * 优惠红包金额
     */
    private BigDecimal coupon;

    /**
     * 购买者的用户id信息
     */
    private Long userId;

    /**
     * 该订单创建的时间
     */
    private Date createTime;

    /**
     * 该订单的修改时间
     */
    private Date modifyTime;

    /**
     * 商户店铺的id信息
     */
    private Long merchantId;

    /**
     * 商户店铺的店铺名字
     */
    private String merchantName;

    /**
     * 原始支付金额
     */
    private BigDecimal originalPayPrice;

    /**
     * 优惠券金额
     */
    private BigDecimal couponSavePrice;

    /**
     * 该订单的佣金总金额
     */
    private BigDecimal totalCommission;

    /**
     * 使用优惠券的id
     */
    private Long userCouponId;

    /**
     * 开通vip的总金额
     */
    private BigDecimal openVip;

    /**
     * 核销码
     */
    private Long verificationCode;

    /**
     * 收货人姓名
     */
    private String ownerUserName;

    /**
     * 收货人电话
     */
    private String ownerUserPhone;


    /**
     * 地址场景
     */
    private Byte placeScene;
    /**
     * 快递状态
     */
    private Byte expressStatus;

    /*额外信息字段 json*/
    private String extData;
    /*核销时间*/
    private Date verificationTime;
    /*退款时间*/
    private Date refundTime;
    /* 支付时间*/
    private Date payTime;
    
    /**
     * A null, empty or whitespace-only extData yields a fresh empty OrderGroupInfoExtData, so
     * callers never get null. Any other value is parsed by fastjson on every call, so each call
     * returns a new object. Changes made to that object are not written back into extData; the
     * caller must serialize it and call setExtData to keep them. Malformed JSON makes fastjson
     * throw instead of returning a default.
     */
    public OrderGroupInfoExtData getExtDataObj(){
    	return StringUtils.isBlank(extData) ? 
    			new OrderGroupInfoExtData() : 
    			JSON.parseObject(extData,OrderGroupInfoExtData.class);
    }
}
