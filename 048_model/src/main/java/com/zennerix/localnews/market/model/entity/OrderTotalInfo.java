/*
 * Holds one order's source, commission, merchant, coupon, verification and logistics data on top
 * of OrderBaseInfo, with extra data kept as a JSON string that callers read back as a typed
 * object.
 */
package com.zennerix.localnews.market.model.entity;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.vo.OrderGroupInfoExtData;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * Lombok generates the accessors, toString, equals and hashCode; since callSuper is left unset,
 * equals and hashCode compare only the fields declared here, not the inherited ones.
 */
@Data
public class OrderTotalInfo extends OrderBaseInfo {
    private Long id;

    private String orderProfitType;

    private String sourceStr;

    private String pid;

    private String relationId;

    private String specialId;

    private Date sourceOrderCreateTime;

    private Date sourceOrderEarningTime;

    private Integer sourceOwnerOrderStatus;

    private BigDecimal commission;

    private BigDecimal purchaseCommission;

    private BigDecimal parentCommission;

    private BigDecimal grandparentCommission;

    private Integer type;

    private Byte rebateUserType;

    private Date createTime;

    private Date modifyTime;

    private Long merchantId;

    private Long specsId;

    private String merchantName;

    private BigDecimal originalPayPrice;

    private BigDecimal couponSavePrice;

    private BigDecimal totalCommission;

    private Long userCouponId;

    private BigDecimal openVip;

    private Long verificationCode;

    private String ownerUserName;

    private String ownerUserPhone;

    /**
     * 下单场景
     */
    private Byte placeScene;

    /**
     * 物流状态
     */
    private Byte expressStatus;

    /**
     * 拆单数量
     */
    private Integer subOrderNum;

    /**
     * 拆单状态存储
     */
    private Long subOrderStatusMark;

    /**
     * 扩展数据
     */
    private String extData;

    /**
     * 核销时间
     */
    private Date verificationTime;

    private Date refundTime;

    private Date payTime;

    /**
     * Parses extData anew on each call, so edits to the returned object are not written back; a
     * null, empty or whitespace-only string yields a new empty object rather than null, and
     * malformed JSON makes fastjson throw.
     */
    public OrderGroupInfoExtData getExtDataObj() {
        return StringUtils.isBlank(extData) ? new OrderGroupInfoExtData() : JSON.parseObject(extData, OrderGroupInfoExtData.class);
    }
}
