/*
 * Holds the input for confirming an order and starting payment: buyer identity, goods and
 * quantity, coupon, payment method and its extra data, delivery address, and values such as the
 * request IP and the share user. Only userId, goodsId and payType carry @NotNull, so bean
 * validation rejects the object only when one of those is null. Every other field, including
 * orderNo despite being marked required, is checked nowhere in this class. Equality and hashing
 * consult BasicParam first and then cover every declared field except srcApp.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

@ApiModel(description = "确认订单，唤起支付请求参数")
public class ConfirmOrderParam extends BasicParam {

    @NotNull(message = "用户id不能为null")
    @ApiModelProperty(value = "用户id", required = true)
    private Long userId;

    @ApiModelProperty(value = "订单号", required = true)
    private String orderNo;

    @NotNull(message = "商品id不能为null")
    @ApiModelProperty(value = "商品id", required = true)
    private Long goodsId;

    /**
     * The count defaults to 1 when it is never set. Being a primitive int it can never be null,
     * and nothing here rejects 0 or negative counts.
     */
    @ApiModelProperty(value = "下单个数 默认1个", required = true)
    private int num = 1;

    /**
     * The documented values are 0 (do not open) and 1 (open). The boxed Integer may also be null,
     * and no check limits it to those two values.
     */
    @ApiModelProperty(value = "是否开通vip - 0-不开通 1-开通", required = true)
    private Integer openVip;

    /**
     * Neither the name nor the phone is validated here. The off-site requirement in their
     * descriptions is not enforced by this class.
     */
    @ApiModelProperty(value = "用户姓名 : 站内需要传userId，站外这个必传")
    private String userName;

    @ApiModelProperty(value = "手机号 : 站内需要传userId，站外这个必传")
    private String userPhone;

    @ApiModelProperty(value = "创建订单使用的优惠卷ID，数据来自：11-14-06、11-14-07")
    private Long userCouponId;

    /**
     * allowableValues only documents 1, 2 and 3. Validation checks only that a value is present,
     * so any other byte passes.
     */
    @ApiModelProperty(value = "支付方式,1:微信支付，2：支付宝支付，3：微信JS-API支付", allowableValues = "1,2,3", required = true)
    @NotNull(message = "请选择支付方式")
    private Byte payType;

    /**
     * The code is documented as needed for JS-API payment (payType 3), but nothing here ties the
     * two fields together.
     */
    @ApiModelProperty(value = "微信code，微信jsapi支付时需要提供")
    private String wechatCode;

    @ApiModelProperty(value = "支付成功后的跳转地址")
    private String returnUrl;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal amount;

    /**
     * hidden = true keeps this field and shareUserId out of the generated API docs, though both
     * still have public setters.
     */
    @ApiModelProperty(value = "请求来源IP", hidden = true)
    private String requestIp;

    @ApiModelProperty(value = "商品的分享人id, 站外下单的时候传入", hidden = true)
    private Long shareUserId;

    /**
     * The three address fields and idNum are plain strings with no format check. Their
     * descriptions tie them to mailed goods, but no code here enforces that.
     */
    @ApiModelProperty(value = "【3.10.1】收货详细地址 如果是邮寄商品则需要填写")
    private String address;

    @ApiModelProperty(value = "【3.10.1】收货地址省市区 如果是邮寄商品则需要填写")
    private String provinceAddr;

    @ApiModelProperty(value = "【3.10.1】收货地址编码 如果是邮寄商品则需要填写")
    private String areaCodeAddr;

    @ApiModelProperty(value = "【3.10.1】身份证号")
    private String idNum;

    /**
     * A null value means the goods have no specification. Like every other declared field except
     * srcApp, it takes part in equality and hashing.
     */
    @ApiModelProperty(value = "【3.11.0新增】规格id 如果商品无规格则不传", required = false)
    private Long specsId;

    /** 下单来源应用，随支付单传给支付模块 */
    private String srcApp;

    /**
     * srcApp is left out of equals, hashCode and toString, so two params that differ only in
     * source app compare equal and hash alike.
     */
    public String getSrcApp() {
        return srcApp;
    }

    public void setSrcApp(String srcApp) {
        this.srcApp = srcApp;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfirmOrderParam)) return false;
        final ConfirmOrderParam other = (ConfirmOrderParam) o;
        // Calling the other side's canEqual keeps equals symmetric with subclasses that override
        // it. The super.equals call then lets any difference in the BasicParam part decide the
        // result before the class's own fields are checked.
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        // num is a primitive, so it is compared with != directly rather than through equals.
        if (this.getNum() != other.getNum()) return false;
        final Object this$openVip = this.getOpenVip();
        final Object other$openVip = other.getOpenVip();
        if (this$openVip == null ? other$openVip != null : !this$openVip.equals(other$openVip)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$userPhone = this.getUserPhone();
        final Object other$userPhone = other.getUserPhone();
        if (this$userPhone == null ? other$userPhone != null : !this$userPhone.equals(other$userPhone)) return false;
        final Object this$userCouponId = this.getUserCouponId();
        final Object other$userCouponId = other.getUserCouponId();
        if (this$userCouponId == null ? other$userCouponId != null : !this$userCouponId.equals(other$userCouponId))
            return false;
        final Object this$payType = this.getPayType();
        final Object other$payType = other.getPayType();
        if (this$payType == null ? other$payType != null : !this$payType.equals(other$payType)) return false;
        final Object this$wechatCode = this.getWechatCode();
        final Object other$wechatCode = other.getWechatCode();
        if (this$wechatCode == null ? other$wechatCode != null : !this$wechatCode.equals(other$wechatCode))
            return false;
        final Object this$returnUrl = this.getReturnUrl();
        final Object other$returnUrl = other.getReturnUrl();
        if (this$returnUrl == null ? other$returnUrl != null : !this$returnUrl.equals(other$returnUrl)) return false;
        final Object this$amount = this.getAmount();
        final Object other$amount = other.getAmount();
        // BigDecimal.equals also compares scale, so amounts of 10.0 and 10.00 make two otherwise
        // identical params unequal.
        if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
        final Object this$requestIp = this.getRequestIp();
        final Object other$requestIp = other.getRequestIp();
        if (this$requestIp == null ? other$requestIp != null : !this$requestIp.equals(other$requestIp)) return false;
        final Object this$shareUserId = this.getShareUserId();
        final Object other$shareUserId = other.getShareUserId();
        if (this$shareUserId == null ? other$shareUserId != null : !this$shareUserId.equals(other$shareUserId))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$provinceAddr = this.getProvinceAddr();
        final Object other$provinceAddr = other.getProvinceAddr();
        if (this$provinceAddr == null ? other$provinceAddr != null : !this$provinceAddr.equals(other$provinceAddr))
            return false;
        final Object this$areaCodeAddr = this.getAreaCodeAddr();
        final Object other$areaCodeAddr = other.getAreaCodeAddr();
        if (this$areaCodeAddr == null ? other$areaCodeAddr != null : !this$areaCodeAddr.equals(other$areaCodeAddr))
            return false;
        final Object this$idNum = this.getIdNum();
        final Object other$idNum = other.getIdNum();
        if (this$idNum == null ? other$idNum != null : !this$idNum.equals(other$idNum)) return false;
        final Object this$specsId = this.getSpecsId();
        final Object other$specsId = other.getSpecsId();
        if (this$specsId == null ? other$specsId != null : !this$specsId.equals(other$specsId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ConfirmOrderParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with super.hashCode() keeps the hash in step with equals, which also consults
        // BasicParam.
        int result = super.hashCode();
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        // The int count is added as its own value, so num = 1 adds exactly 1. Repeated multiplying
        // by 59 across this many fields overflows and wraps silently, which does not matter for a
        // hash.
        result = result * PRIME + this.getNum();
        final Object $openVip = this.getOpenVip();
        result = result * PRIME + ($openVip == null ? 43 : $openVip.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $userPhone = this.getUserPhone();
        result = result * PRIME + ($userPhone == null ? 43 : $userPhone.hashCode());
        final Object $userCouponId = this.getUserCouponId();
        result = result * PRIME + ($userCouponId == null ? 43 : $userCouponId.hashCode());
        final Object $payType = this.getPayType();
        result = result * PRIME + ($payType == null ? 43 : $payType.hashCode());
        final Object $wechatCode = this.getWechatCode();
        result = result * PRIME + ($wechatCode == null ? 43 : $wechatCode.hashCode());
        final Object $returnUrl = this.getReturnUrl();
        result = result * PRIME + ($returnUrl == null ? 43 : $returnUrl.hashCode());
        final Object $amount = this.getAmount();
        result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
        final Object $requestIp = this.getRequestIp();
        result = result * PRIME + ($requestIp == null ? 43 : $requestIp.hashCode());
        final Object $shareUserId = this.getShareUserId();
        result = result * PRIME + ($shareUserId == null ? 43 : $shareUserId.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $provinceAddr = this.getProvinceAddr();
        result = result * PRIME + ($provinceAddr == null ? 43 : $provinceAddr.hashCode());
        final Object $areaCodeAddr = this.getAreaCodeAddr();
        result = result * PRIME + ($areaCodeAddr == null ? 43 : $areaCodeAddr.hashCode());
        final Object $idNum = this.getIdNum();
        result = result * PRIME + ($idNum == null ? 43 : $idNum.hashCode());
        final Object $specsId = this.getSpecsId();
        result = result * PRIME + ($specsId == null ? 43 : $specsId.hashCode());
        return result;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public Long getGoodsId() {
        return this.goodsId;
    }

    public int getNum() {
        return this.num;
    }

    public Integer getOpenVip() {
        return this.openVip;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public Long getUserCouponId() {
        return this.userCouponId;
    }

    public Byte getPayType() {
        return this.payType;
    }

    public String getWechatCode() {
        return this.wechatCode;
    }

    public String getReturnUrl() {
        return this.returnUrl;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getRequestIp() {
        return this.requestIp;
    }

    public Long getShareUserId() {
        return this.shareUserId;
    }

    public String getAddress() {
        return this.address;
    }

    public String getProvinceAddr() {
        return this.provinceAddr;
    }

    public String getAreaCodeAddr() {
        return this.areaCodeAddr;
    }

    public String getIdNum() {
        return this.idNum;
    }

    public Long getSpecsId() {
        return this.specsId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOpenVip(Integer openVip) {
        this.openVip = openVip;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    /**
     * Any Byte is accepted here, including null and values outside 1 to 3. Only a validator run
     * rejects null.
     */
    public void setPayType(Byte payType) {
        this.payType = payType;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setShareUserId(Long shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvinceAddr(String provinceAddr) {
        this.provinceAddr = provinceAddr;
    }

    public void setAreaCodeAddr(String areaCodeAddr) {
        this.areaCodeAddr = areaCodeAddr;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }

    public String toString() {
        // Prints every field except srcApp in declaration order, including the phone number, ID
        // number and address values exactly as they are stored.
        return "ConfirmOrderParam(userId=" + this.getUserId() + ", orderNo=" + this.getOrderNo() + ", goodsId=" + this.getGoodsId() + ", num=" + this.getNum() + ", openVip=" + this.getOpenVip() + ", userName=" + this.getUserName() + ", userPhone=" + this.getUserPhone() + ", userCouponId=" + this.getUserCouponId() + ", payType=" + this.getPayType() + ", wechatCode=" + this.getWechatCode() + ", returnUrl=" + this.getReturnUrl() + ", amount=" + this.getAmount() + ", requestIp=" + this.getRequestIp() + ", shareUserId=" + this.getShareUserId() + ", address=" + this.getAddress() + ", provinceAddr=" + this.getProvinceAddr() + ", areaCodeAddr=" + this.getAreaCodeAddr() + ", idNum=" + this.getIdNum() + ", specsId=" + this.getSpecsId() + ")";
    }
}
