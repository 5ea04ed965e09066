/*
 * Carries a request to verify (consume) an order: the verification code, the merchant, how many
 * units to verify and the back-office user doing it. Unlike the other params it does not extend
 * BasicParam and has no validation annotations. The required = true on three fields therefore only
 * marks them in the API docs. Equality, hashing and toString use all four fields, compared
 * null-safely.
 */
package com.zennerix.localnews.market.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "核销订单")
public class ConsumeOrderParam {

    @ApiModelProperty(value = "核销码", required = true)
    private Long verificationCode;

    @ApiModelProperty(value = "商家id", required = true)
    private Long merchantId;

    /**
     * This optional count is stored as given. A null is kept as null, and no default or range is
     * applied here.
     */
    @ApiModelProperty(value = "核销个数", required = false)
    private Integer verifyNum;

    @ApiModelProperty(value = "管理后台操作用户id", required = true)
    private Long currentUserId;

    public Long getVerificationCode() {
        return this.verificationCode;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }

    public Integer getVerifyNum() {
        return this.verifyNum;
    }

    public Long getCurrentUserId() {
        return this.currentUserId;
    }

    public void setVerificationCode(Long verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setVerifyNum(Integer verifyNum) {
        this.verifyNum = verifyNum;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConsumeOrderParam)) return false;
        final ConsumeOrderParam other = (ConsumeOrderParam) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$verificationCode = this.getVerificationCode();
        final Object other$verificationCode = other.getVerificationCode();
        if (this$verificationCode == null ? other$verificationCode != null : !this$verificationCode.equals(other$verificationCode))
            return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        final Object this$verifyNum = this.getVerifyNum();
        final Object other$verifyNum = other.getVerifyNum();
        if (this$verifyNum == null ? other$verifyNum != null : !this$verifyNum.equals(other$verifyNum)) return false;
        final Object this$currentUserId = this.getCurrentUserId();
        final Object other$currentUserId = other.getCurrentUserId();
        if (this$currentUserId == null ? other$currentUserId != null : !this$currentUserId.equals(other$currentUserId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ConsumeOrderParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The hash starts at 1 and folds in each field with multiplier 59, using 43 for null. With
        // all four fields null it goes 102, 6061, 357642, then 21100921.
        int result = 1;
        final Object $verificationCode = this.getVerificationCode();
        result = result * PRIME + ($verificationCode == null ? 43 : $verificationCode.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $verifyNum = this.getVerifyNum();
        result = result * PRIME + ($verifyNum == null ? 43 : $verifyNum.hashCode());
        final Object $currentUserId = this.getCurrentUserId();
        result = result * PRIME + ($currentUserId == null ? 43 : $currentUserId.hashCode());
        return result;
    }

    public String toString() {
        // The output includes every field in declaration order, printing null for unset values.
        return "ConsumeOrderParam(verificationCode=" + this.getVerificationCode() + ", merchantId=" + this.getMerchantId() + ", verifyNum=" + this.getVerifyNum() + ", currentUserId=" + this.getCurrentUserId() + ")";
    }
}
