/*
 * Holds one order record as a plain mutable bean, with Swagger annotations describing each field
 * for the generated API docs. Callers fill it through the setters and read it back through the
 * getters. No method computes or checks anything, so each field holds exactly what was last set,
 * or null if never set. Equality, hashing and the text form are built from the getters over every
 * instance field in the same order. Because those fields can change after construction, the hash
 * changes with them.
 */
package com.zennerix.localnews.market.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The ApiModel description labels the whole model in the generated Swagger docs, and each
 * ApiModelProperty value labels one property. Neither annotation changes runtime behaviour:
 * nothing in this class reads them.
 */
@ApiModel(description = "订单信息返回包装类")
public class OrderInfoFacadeDTO {
    /**
     * id
     */
    private Long id;

    /**
     * 商品ID
     */
    @ApiModelProperty(value = "商品ID")
    private String goodsId;

    /**
     * 商品标题
     */
    @ApiModelProperty(value = "商品标题")
    private String goodsName;

    /**
     * 商品首图
     */
    @ApiModelProperty(value = "商品首图")
    private String imgUrl;

    /**
     * Unlike the fields around it, this one has no ApiModelProperty, so the Swagger model carries
     * no description for it. It is still compared, hashed and printed like every other field. The
     * ownerUserId comment says that id is obtained from the relation id, but nothing in this class
     * links the two values.
     */
    private String relationId;

    /**
     * A plain String with no Swagger description, like relationId. For equals, an empty string and
     * null are different values, since only null gets special handling there.
     */
    private String specialId;

    /**
     * 淘宝订单号（标识不同产品，每个产品一个子订单号，可做为一比订单的唯一标识）
     */
    @ApiModelProperty(value = " 淘宝订单号（标识不同产品，每个产品一个子订单号，可做为一比订单的唯一标识）")
    private String orderSn;

    /**
     * 父订单号（相同产品不同规格的统一标识）
     */
    @ApiModelProperty(value = "父订单号（相同产品不同规格的统一标识）")
    private String orderParentSn;

    /**
     * 商品单价
     */
    @ApiModelProperty(value = "商品单价")
    private BigDecimal goodsPrice;

    /**
     * 商品数量
     */
    @ApiModelProperty(value = "商品数量")
    private Long goodsNum;

    /**
     * 订单最终收入金额
     */
    @ApiModelProperty(value = "订单最终收入金额")
    private BigDecimal payPrice;

    /**
     * 用户实际支付金额
     */
    @ApiModelProperty(value = "用户实际支付金额")
    private BigDecimal userActualPayPrice;

    /**
     * 来源（目前淘宝）订单创建时间
     */
    @ApiModelProperty(value = "来源（目前淘宝）订单创建时间")
    private Date sourceOrderCreateTime;

    /**
     * 来源（目前淘宝）订单结算时间
     */
    @ApiModelProperty(value = "来源（目前淘宝）订单结算时间")
    private Date sourceOrderEarningTime;

    /**
     * 订单状态  0：待结算   1：已结算   2：失效
     */
    @ApiModelProperty(value = "订单状态  0：待结算   1：已结算   2：失效")
    private Integer orderStatus;

    /**
     * 来源（目前淘宝）订单状态3：订单结算，12：订单付款， 13：订单失效，14：订单成功
     */
    @ApiModelProperty(value = "来源（目前淘宝）订单状态3：订单结算，12：订单付款， 13：订单失效，14：订单成功")
    private Integer sourceOwnerOrderStatus;

    /**
     * 佣金  /元
     */
    @ApiModelProperty(value = "佣金  /元")
    private BigDecimal commission;

    /**
     * vip自购返佣
     */
    @ApiModelProperty(value = "vip自购返佣")
    private BigDecimal vipPurchaseCommission;

    /**
     * 自购返利佣金/元
     */
    @ApiModelProperty(value = "自购返利佣金/元")
    private BigDecimal purchaseCommission;

    /**
     * 上级返利佣金/元
     */
    @ApiModelProperty(value = "上级返利佣金/元")
    private BigDecimal parentCommission;

    /**
     * 上上级返利佣金/元
     */
    @ApiModelProperty(value = "上上级返利佣金/元")
    private BigDecimal grandparentCommission;

    /**
     * 来源  TB:淘宝 MEITUAN:美团
     */
    @ApiModelProperty(value = "来源  TB:淘宝 MEITUAN:美团")
    private String source;

    /**
     * 订单所属平台类型，包括天猫、淘宝、聚划算等
     */
    @ApiModelProperty(value = "订单所属平台类型，包括天猫、淘宝、聚划算等")
    private String tbOrderType;

    /**
     * pid
     */
    @ApiModelProperty(value = "pid")
    private String pid;

    /**
     * 场景订单场景类型，1:常规订单，2:渠道订单，3:会员运营订单
     */
    @ApiModelProperty(value = "场景订单场景类型，1:常规订单，2:渠道订单，3:会员运营订单")
    private Integer type;

    /**
     * 订单类型 1: 购物订单 2:外卖, 3:365卡券，4：团油，5：KFC
     */
    @ApiModelProperty(value = "订单类型 1: 购物订单 2:外卖, 3:365卡券，4：团油，5：KFC")
    private Integer orderType;

    /**
     * 订单优惠券金额
     */
    @ApiModelProperty(value = "订单优惠券金额")
    private BigDecimal coupon;

    /**
     * 订单优惠券文案描述
     */
    @ApiModelProperty(value = "订单优惠券文案描述")
    private String couponDesc;

    /**
     * 使用的优惠券ID
     */
    @ApiModelProperty(value = "使用的优惠券ID")
    private Long userCouponId;

    /**
     * 订单所属人id 根据relation id获取到的
     */
    @ApiModelProperty(value = "订单所属人id 根据relation id获取到的")
    private Long ownerUserId;

    /**
     * 订单的源数据
     */
    @ApiModelProperty(value = "订单的源数据")
    private String sourceStr;

    /**
     * 记录生成时间
     */
    @ApiModelProperty(value = "记录生成时间")
    private Date createTime;

    /**
     * 修改时间
     */
    @ApiModelProperty(value = "修改时间")
    private Date modifyTime;

    /**
     * 核销码
     */
    @ApiModelProperty(value = "核销码")
    private Long verificationCode;

    /**
     * 开通vip花了多少钱
     */
    @ApiModelProperty(value = "开通vip花了多少钱")
    private BigDecimal openVip;

    /**
     * 用户名
     */
    @ApiModelProperty(value = "用户名")
    private String ownerUserName;

    /**
     * 用户手机
     */
    @ApiModelProperty(value = "用户手机")
    private String ownerUserPhone;

    /**
     * 订单返利类型（PURCHASE自购，SHARE分享）
     */
    @ApiModelProperty(value = "订单返利类型（PURCHASE自购，SHARE分享）")
    private String orderProfitType;

    /**
     * Being static, it is not part of any instance's state, so equals, hashCode and toString all
     * leave it out.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Getters hand back the stored reference directly. equals, hashCode and toString read fields
     * only through these getters, never the fields themselves. A subclass that overrides a getter
     * therefore changes how that field is compared, hashed and printed.
     */
    public Long getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getSpecialId() {
        return specialId;
    }

    /**
     * Returned as stored; nothing here enforces uniqueness. equals does not key on this field
     * alone: two objects with the same orderSn but any other differing field compare unequal.
     */
    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderParentSn() {
        return orderParentSn;
    }

    /**
     * Returns the BigDecimal with whatever scale it was set with. That matters for equals and
     * hashCode, where 9.9 and 9.90 count as different prices.
     */
    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public Long getGoodsNum() {
        return goodsNum;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public BigDecimal getUserActualPayPrice() {
        return userActualPayPrice;
    }

    /**
     * Returns the same mutable Date instance that was set, not a copy. A caller that changes it
     * through setTime changes this object's state and its hashCode as well.
     */
    public Date getSourceOrderCreateTime() {
        return sourceOrderCreateTime;
    }

    public Date getSourceOrderEarningTime() {
        return sourceOrderEarningTime;
    }

    /**
     * Integer rather than int, so an unset status reads as null. Unboxing it into an int without a
     * null check throws NullPointerException.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getSourceOwnerOrderStatus() {
        return sourceOwnerOrderStatus;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public BigDecimal getVipPurchaseCommission() {
        return vipPurchaseCommission;
    }

    public BigDecimal getPurchaseCommission() {
        return purchaseCommission;
    }

    public BigDecimal getParentCommission() {
        return parentCommission;
    }

    /**
     * All commission amounts are independent fields. Nothing here adds them up or checks them
     * against commission or payPrice, so any sum a caller needs must be computed outside.
     */
    public BigDecimal getGrandparentCommission() {
        return grandparentCommission;
    }

    public String getSource() {
        return source;
    }

    public String getTbOrderType() {
        return tbOrderType;
    }

    public String getPid() {
        return pid;
    }

    public Integer getType() {
        return type;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public BigDecimal getCoupon() {
        return coupon;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public Long getUserCouponId() {
        return userCouponId;
    }

    public Long getOwnerUserId() {
        return ownerUserId;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * Stored as a Long, so a leading zero in a code is not kept: a value parsed from "0123" comes
     * back as 123.
     */
    public Long getVerificationCode() {
        return verificationCode;
    }

    public BigDecimal getOpenVip() {
        return openVip;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getOwnerUserPhone() {
        return ownerUserPhone;
    }

    public String getOrderProfitType() {
        return orderProfitType;
    }

    /**
     * Setters store their argument as given, with no validation, trimming or copying. Null,
     * negative and out-of-range values are all accepted; for example, setOrderStatus(7) is kept
     * even though the field comment lists only 0, 1 and 2.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderParentSn(String orderParentSn) {
        this.orderParentSn = orderParentSn;
    }

    /**
     * The BigDecimal keeps the scale the caller gave it. Setting 10 on one object and 10.00 on
     * another makes those objects unequal, with different hashes, even though the amounts match
     * numerically.
     */
    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsNum(Long goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public void setUserActualPayPrice(BigDecimal userActualPayPrice) {
        this.userActualPayPrice = userActualPayPrice;
    }

    /**
     * The Date is kept by reference. Mutating it later alters this object and its hashCode, so an
     * instance already placed in a HashSet or used as a HashMap key may no longer be found there.
     */
    public void setSourceOrderCreateTime(Date sourceOrderCreateTime) {
        this.sourceOrderCreateTime = sourceOrderCreateTime;
    }

    public void setSourceOrderEarningTime(Date sourceOrderEarningTime) {
        this.sourceOrderEarningTime = sourceOrderEarningTime;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * This setter and setOrderStatus are independent; neither maps one status code onto the other.
     * Keeping the two consistent is left to the caller.
     */
    public void setSourceOwnerOrderStatus(Integer sourceOwnerOrderStatus) {
        this.sourceOwnerOrderStatus = sourceOwnerOrderStatus;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public void setVipPurchaseCommission(BigDecimal vipPurchaseCommission) {
        this.vipPurchaseCommission = vipPurchaseCommission;
    }

    public void setPurchaseCommission(BigDecimal purchaseCommission) {
        this.purchaseCommission = purchaseCommission;
    }

    public void setParentCommission(BigDecimal parentCommission) {
        this.parentCommission = parentCommission;
    }

    public void setGrandparentCommission(BigDecimal grandparentCommission) {
        this.grandparentCommission = grandparentCommission;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTbOrderType(String tbOrderType) {
        this.tbOrderType = tbOrderType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setCoupon(BigDecimal coupon) {
        this.coupon = coupon;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    /**
     * Setting the owner id does not touch relationId, ownerUserName or ownerUserPhone. Each field
     * changes only through its own setter.
     */
    public void setOwnerUserId(Long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setVerificationCode(Long verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setOpenVip(BigDecimal openVip) {
        this.openVip = openVip;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public void setOwnerUserPhone(String ownerUserPhone) {
        this.ownerUserPhone = ownerUserPhone;
    }

    public void setOrderProfitType(String orderProfitType) {
        this.orderProfitType = orderProfitType;
    }

    /**
     * Compares field by field through the getters and returns false at the first mismatch. The
     * order of checks affects only how soon a mismatch is found, not the result. A pair matches
     * when both values are null, or when the left value's equals accepts the right one. BigDecimal
     * equals also compares scale, and Date equals compares millisecond instants.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal to itself, so all the field checks are skipped.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check. A subclass instance passes this test.
        if (!(o instanceof OrderInfoFacadeDTO)) return false;
        OrderInfoFacadeDTO other = (OrderInfoFacadeDTO) o;
        // The other object's canEqual is consulted with this as the argument. A subclass that
        // overrides canEqual to accept only its own type will refuse a plain OrderInfoFacadeDTO.
        // That keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // This is the null-safe pattern every field below repeats. If this id is null, the pair
        // matches only when the other id is also null. Otherwise the result is 5L.equals(other
        // id), which is false for null, so with this id 5L and the other id null the method
        // returns false here.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$goodsId = this.getGoodsId();
        Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        Object this$goodsName = this.getGoodsName();
        Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        Object this$imgUrl = this.getImgUrl();
        Object other$imgUrl = other.getImgUrl();
        if (this$imgUrl == null ? other$imgUrl != null : !this$imgUrl.equals(other$imgUrl)) return false;
        Object this$relationId = this.getRelationId();
        Object other$relationId = other.getRelationId();
        if (this$relationId == null ? other$relationId != null : !this$relationId.equals(other$relationId))
            return false;
        Object this$specialId = this.getSpecialId();
        Object other$specialId = other.getSpecialId();
        if (this$specialId == null ? other$specialId != null : !this$specialId.equals(other$specialId)) return false;
        Object this$orderSn = this.getOrderSn();
        Object other$orderSn = other.getOrderSn();
        if (this$orderSn == null ? other$orderSn != null : !this$orderSn.equals(other$orderSn)) return false;
        Object this$orderParentSn = this.getOrderParentSn();
        Object other$orderParentSn = other.getOrderParentSn();
        if (this$orderParentSn == null ? other$orderParentSn != null : !this$orderParentSn.equals(other$orderParentSn))
            return false;
        Object this$goodsPrice = this.getGoodsPrice();
        Object other$goodsPrice = other.getGoodsPrice();
        // BigDecimal.equals is scale-sensitive. new BigDecimal("1.0") against new
        // BigDecimal("1.00") makes this line return false; compareTo would call them equal, but it
        // is not used here.
        if (this$goodsPrice == null ? other$goodsPrice != null : !this$goodsPrice.equals(other$goodsPrice))
            return false;
        Object this$goodsNum = this.getGoodsNum();
        Object other$goodsNum = other.getGoodsNum();
        if (this$goodsNum == null ? other$goodsNum != null : !this$goodsNum.equals(other$goodsNum)) return false;
        Object this$payPrice = this.getPayPrice();
        Object other$payPrice = other.getPayPrice();
        if (this$payPrice == null ? other$payPrice != null : !this$payPrice.equals(other$payPrice)) return false;
        Object this$userActualPayPrice = this.getUserActualPayPrice();
        Object other$userActualPayPrice = other.getUserActualPayPrice();
        if (this$userActualPayPrice == null ? other$userActualPayPrice != null : !this$userActualPayPrice.equals(other$userActualPayPrice))
            return false;
        Object this$sourceOrderCreateTime = this.getSourceOrderCreateTime();
        Object other$sourceOrderCreateTime = other.getSourceOrderCreateTime();
        // Date.equals compares getTime values. Two Dates for the same second but different
        // milliseconds are unequal; a java.sql.Timestamp with extra nanoseconds may also compare
        // differently than a plain Date.
        if (this$sourceOrderCreateTime == null ? other$sourceOrderCreateTime != null : !this$sourceOrderCreateTime.equals(other$sourceOrderCreateTime))
            return false;
        Object this$sourceOrderEarningTime = this.getSourceOrderEarningTime();
        Object other$sourceOrderEarningTime = other.getSourceOrderEarningTime();
        if (this$sourceOrderEarningTime == null ? other$sourceOrderEarningTime != null : !this$sourceOrderEarningTime.equals(other$sourceOrderEarningTime))
            return false;
        Object this$orderStatus = this.getOrderStatus();
        Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus))
            return false;
        Object this$sourceOwnerOrderStatus = this.getSourceOwnerOrderStatus();
        Object other$sourceOwnerOrderStatus = other.getSourceOwnerOrderStatus();
        if (this$sourceOwnerOrderStatus == null ? other$sourceOwnerOrderStatus != null : !this$sourceOwnerOrderStatus.equals(other$sourceOwnerOrderStatus))
            return false;
        Object this$commission = this.getCommission();
        Object other$commission = other.getCommission();
        if (this$commission == null ? other$commission != null : !this$commission.equals(other$commission))
            return false;
        Object this$vipPurchaseCommission = this.getVipPurchaseCommission();
        Object other$vipPurchaseCommission = other.getVipPurchaseCommission();
        if (this$vipPurchaseCommission == null ? other$vipPurchaseCommission != null : !this$vipPurchaseCommission.equals(other$vipPurchaseCommission))
            return false;
        Object this$purchaseCommission = this.getPurchaseCommission();
        Object other$purchaseCommission = other.getPurchaseCommission();
        if (this$purchaseCommission == null ? other$purchaseCommission != null : !this$purchaseCommission.equals(other$purchaseCommission))
            return false;
        Object this$parentCommission = this.getParentCommission();
        Object other$parentCommission = other.getParentCommission();
        if (this$parentCommission == null ? other$parentCommission != null : !this$parentCommission.equals(other$parentCommission))
            return false;
        Object this$grandparentCommission = this.getGrandparentCommission();
        Object other$grandparentCommission = other.getGrandparentCommission();
        if (this$grandparentCommission == null ? other$grandparentCommission != null : !this$grandparentCommission.equals(other$grandparentCommission))
            return false;
        Object this$source = this.getSource();
        Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        Object this$tbOrderType = this.getTbOrderType();
        Object other$tbOrderType = other.getTbOrderType();
        if (this$tbOrderType == null ? other$tbOrderType != null : !this$tbOrderType.equals(other$tbOrderType))
            return false;
        Object this$pid = this.getPid();
        Object other$pid = other.getPid();
        if (this$pid == null ? other$pid != null : !this$pid.equals(other$pid)) return false;
        Object this$type = this.getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$orderType = this.getOrderType();
        Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        Object this$coupon = this.getCoupon();
        Object other$coupon = other.getCoupon();
        if (this$coupon == null ? other$coupon != null : !this$coupon.equals(other$coupon)) return false;
        Object this$couponDesc = this.getCouponDesc();
        Object other$couponDesc = other.getCouponDesc();
        if (this$couponDesc == null ? other$couponDesc != null : !this$couponDesc.equals(other$couponDesc))
            return false;
        Object this$userCouponId = this.getUserCouponId();
        Object other$userCouponId = other.getUserCouponId();
        if (this$userCouponId == null ? other$userCouponId != null : !this$userCouponId.equals(other$userCouponId))
            return false;
        Object this$ownerUserId = this.getOwnerUserId();
        Object other$ownerUserId = other.getOwnerUserId();
        if (this$ownerUserId == null ? other$ownerUserId != null : !this$ownerUserId.equals(other$ownerUserId))
            return false;
        Object this$sourceStr = this.getSourceStr();
        Object other$sourceStr = other.getSourceStr();
        // sourceStr is compared in full with String.equals, so any difference in the raw source
        // text makes otherwise identical orders unequal. For long texts this comparison is the
        // costliest step.
        if (this$sourceStr == null ? other$sourceStr != null : !this$sourceStr.equals(other$sourceStr)) return false;
        Object this$createTime = this.getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        Object this$modifyTime = this.getModifyTime();
        Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime))
            return false;
        Object this$verificationCode = this.getVerificationCode();
        Object other$verificationCode = other.getVerificationCode();
        if (this$verificationCode == null ? other$verificationCode != null : !this$verificationCode.equals(other$verificationCode))
            return false;
        Object this$openVip = this.getOpenVip();
        Object other$openVip = other.getOpenVip();
        if (this$openVip == null ? other$openVip != null : !this$openVip.equals(other$openVip)) return false;
        Object this$ownerUserName = this.getOwnerUserName();
        Object other$ownerUserName = other.getOwnerUserName();
        if (this$ownerUserName == null ? other$ownerUserName != null : !this$ownerUserName.equals(other$ownerUserName))
            return false;
        Object this$ownerUserPhone = this.getOwnerUserPhone();
        Object other$ownerUserPhone = other.getOwnerUserPhone();
        if (this$ownerUserPhone == null ? other$ownerUserPhone != null : !this$ownerUserPhone.equals(other$ownerUserPhone))
            return false;
        Object this$orderProfitType = this.getOrderProfitType();
        Object other$orderProfitType = other.getOrderProfitType();
        if (this$orderProfitType == null ? other$orderProfitType != null : !this$orderProfitType.equals(other$orderProfitType))
            return false;
        // This return is reached only when every field pair matched under the rule above.
        return true;
    }

    /**
     * The base version accepts any instance of this class or of a subclass. A subclass that adds
     * its own fields would override this together with equals and hashCode, so that a base
     * instance cannot equal a subclass instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderInfoFacadeDTO;
    }

    /**
     * Folds every field into one int by the same step each time: multiply the running result by
     * 59, then add the field's hash, or 43 when the field is null. Int overflow wraps silently,
     * which is harmless for a hash. Objects that are equal produce equal hashes, because both
     * methods walk the same fields and rely on each value's own equals and hashCode.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // Traced with only id set to 1L and everything else null: the result starts at 1, and
        // Long.hashCode(1) is 1, so this step gives 1*59+1 = 60. The null goodsId then gives
        // 60*59+43 = 3583, and each later null field repeats that multiply-and-add.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        Object $imgUrl = this.getImgUrl();
        result = result * PRIME + ($imgUrl == null ? 43 : $imgUrl.hashCode());
        Object $relationId = this.getRelationId();
        result = result * PRIME + ($relationId == null ? 43 : $relationId.hashCode());
        Object $specialId = this.getSpecialId();
        result = result * PRIME + ($specialId == null ? 43 : $specialId.hashCode());
        Object $orderSn = this.getOrderSn();
        result = result * PRIME + ($orderSn == null ? 43 : $orderSn.hashCode());
        Object $orderParentSn = this.getOrderParentSn();
        result = result * PRIME + ($orderParentSn == null ? 43 : $orderParentSn.hashCode());
        Object $goodsPrice = this.getGoodsPrice();
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with the
        // scale-sensitive equals: 1.0 and 1.00 are unequal and usually hash differently.
        result = result * PRIME + ($goodsPrice == null ? 43 : $goodsPrice.hashCode());
        Object $goodsNum = this.getGoodsNum();
        result = result * PRIME + ($goodsNum == null ? 43 : $goodsNum.hashCode());
        Object $payPrice = this.getPayPrice();
        result = result * PRIME + ($payPrice == null ? 43 : $payPrice.hashCode());
        Object $userActualPayPrice = this.getUserActualPayPrice();
        result = result * PRIME + ($userActualPayPrice == null ? 43 : $userActualPayPrice.hashCode());
        Object $sourceOrderCreateTime = this.getSourceOrderCreateTime();
        // Date.hashCode is derived from its millisecond value, so changing the stored Date through
        // the reference held elsewhere changes this result as well.
        result = result * PRIME + ($sourceOrderCreateTime == null ? 43 : $sourceOrderCreateTime.hashCode());
        Object $sourceOrderEarningTime = this.getSourceOrderEarningTime();
        result = result * PRIME + ($sourceOrderEarningTime == null ? 43 : $sourceOrderEarningTime.hashCode());
        Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        Object $sourceOwnerOrderStatus = this.getSourceOwnerOrderStatus();
        result = result * PRIME + ($sourceOwnerOrderStatus == null ? 43 : $sourceOwnerOrderStatus.hashCode());
        Object $commission = this.getCommission();
        result = result * PRIME + ($commission == null ? 43 : $commission.hashCode());
        Object $vipPurchaseCommission = this.getVipPurchaseCommission();
        result = result * PRIME + ($vipPurchaseCommission == null ? 43 : $vipPurchaseCommission.hashCode());
        Object $purchaseCommission = this.getPurchaseCommission();
        result = result * PRIME + ($purchaseCommission == null ? 43 : $purchaseCommission.hashCode());
        Object $parentCommission = this.getParentCommission();
        result = result * PRIME + ($parentCommission == null ? 43 : $parentCommission.hashCode());
        Object $grandparentCommission = this.getGrandparentCommission();
        result = result * PRIME + ($grandparentCommission == null ? 43 : $grandparentCommission.hashCode());
        Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        Object $tbOrderType = this.getTbOrderType();
        result = result * PRIME + ($tbOrderType == null ? 43 : $tbOrderType.hashCode());
        Object $pid = this.getPid();
        result = result * PRIME + ($pid == null ? 43 : $pid.hashCode());
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        Object $coupon = this.getCoupon();
        result = result * PRIME + ($coupon == null ? 43 : $coupon.hashCode());
        Object $couponDesc = this.getCouponDesc();
        result = result * PRIME + ($couponDesc == null ? 43 : $couponDesc.hashCode());
        Object $userCouponId = this.getUserCouponId();
        result = result * PRIME + ($userCouponId == null ? 43 : $userCouponId.hashCode());
        Object $ownerUserId = this.getOwnerUserId();
        result = result * PRIME + ($ownerUserId == null ? 43 : $ownerUserId.hashCode());
        Object $sourceStr = this.getSourceStr();
        result = result * PRIME + ($sourceStr == null ? 43 : $sourceStr.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $modifyTime = this.getModifyTime();
        result = result * PRIME + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        Object $verificationCode = this.getVerificationCode();
        result = result * PRIME + ($verificationCode == null ? 43 : $verificationCode.hashCode());
        Object $openVip = this.getOpenVip();
        result = result * PRIME + ($openVip == null ? 43 : $openVip.hashCode());
        Object $ownerUserName = this.getOwnerUserName();
        result = result * PRIME + ($ownerUserName == null ? 43 : $ownerUserName.hashCode());
        Object $ownerUserPhone = this.getOwnerUserPhone();
        result = result * PRIME + ($ownerUserPhone == null ? 43 : $ownerUserPhone.hashCode());
        Object $orderProfitType = this.getOrderProfitType();
        result = result * PRIME + ($orderProfitType == null ? 43 : $orderProfitType.hashCode());
        // The value depends only on current field values. Any setter call that changes a value
        // changes it too, so an object used as a hash key must not be modified while stored.
        return result;
    }

    /**
     * Builds the text by string concatenation, in the same field order that equals uses. Null
     * fields print as the word null. Dates print through Date.toString in the JVM default time
     * zone. BigDecimals print through their own toString, which switches to exponent form for some
     * scales; for example, new BigDecimal("1E+3") prints as 1E+3.
     */
    @Override
    public String toString() {
        // Every field is printed in full, including sourceStr. The length of the resulting string
        // grows with that raw source text.
        return "OrderInfoFacadeDTO(id=" + this.getId() + ", goodsId=" + this.getGoodsId() + ", goodsName=" + this.getGoodsName() + ", imgUrl=" + this.getImgUrl() + ", relationId=" + this.getRelationId() + ", specialId=" + this.getSpecialId() + ", orderSn=" + this.getOrderSn() + ", orderParentSn=" + this.getOrderParentSn() + ", goodsPrice=" + this.getGoodsPrice() + ", goodsNum=" + this.getGoodsNum() + ", payPrice=" + this.getPayPrice() + ", userActualPayPrice=" + this.getUserActualPayPrice() + ", sourceOrderCreateTime=" + this.getSourceOrderCreateTime() + ", sourceOrderEarningTime=" + this.getSourceOrderEarningTime() + ", orderStatus=" + this.getOrderStatus() + ", sourceOwnerOrderStatus=" + this.getSourceOwnerOrderStatus() + ", commission=" + this.getCommission() + ", vipPurchaseCommission=" + this.getVipPurchaseCommission() + ", purchaseCommission=" + this.getPurchaseCommission() + ", parentCommission=" + this.getParentCommission() + ", grandparentCommission=" + this.getGrandparentCommission() + ", source=" + this.getSource() + ", tbOrderType=" + this.getTbOrderType() + ", pid=" + this.getPid() + ", type=" + this.getType() + ", orderType=" + this.getOrderType() + ", coupon=" + this.getCoupon() + ", couponDesc=" + this.getCouponDesc() + ", userCouponId=" + this.getUserCouponId() + ", ownerUserId=" + this.getOwnerUserId() + ", sourceStr=" + this.getSourceStr() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ", verificationCode=" + this.getVerificationCode() + ", openVip=" + this.getOpenVip() + ", ownerUserName=" + this.getOwnerUserName() + ", ownerUserPhone=" + this.getOwnerUserPhone() + ", orderProfitType=" + this.getOrderProfitType() + ")";
    }

}
