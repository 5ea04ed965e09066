/*
 * Describes the prize a lottery winner receives: award type, redemption code, title, and the
 * owning merchant's phone and address. It has no superclass, so equality starts from scratch.
 * equals compares all five fields null-safely after a canEqual check, and hashCode seeds at 1 and
 * folds each field in with multiplier 59. toString prints every field.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "夺宝中奖奖品信息")
public class LotteryWinnerAwardDTO {
    /**
     * Boxed and not range-checked here: the setter stores any Integer, including null or values
     * other than the two listed in the annotation.
     */
    @ApiModelProperty("奖品类型，1：商品，2：其他（待定）")
    private Integer awardType;

    /**
     * This value and the merchant phone both appear in toString output, so logging the object
     * writes them out as well.
     */
    @ApiModelProperty("中奖奖品核销码")
    private String code;

    @ApiModelProperty("奖品标题")
    private String awardTitle;

    @ApiModelProperty("奖品所属商家电话号码")
    private String merchantPhone;

    @ApiModelProperty("奖品所属商家地址")
    private String merchantAddress;

    public Integer getAwardType() {
        return this.awardType;
    }

    public String getCode() {
        return this.code;
    }

    public String getAwardTitle() {
        return this.awardTitle;
    }

    public String getMerchantPhone() {
        return this.merchantPhone;
    }

    public String getMerchantAddress() {
        return this.merchantAddress;
    }

    public void setAwardType(final Integer awardType) {
        this.awardType = awardType;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setAwardTitle(final String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public void setMerchantPhone(final String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public void setMerchantAddress(final String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    /**
     * Compares the type first, then the other side's canEqual, then the fields in declaration
     * order, stopping at the first mismatch; two nulls count as equal, and Strings compare
     * case-sensitively.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LotteryWinnerAwardDTO)) return false;
        final LotteryWinnerAwardDTO other = (LotteryWinnerAwardDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$awardType = this.getAwardType();
        final Object other$awardType = other.getAwardType();
        if (this$awardType == null ? other$awardType != null : !this$awardType.equals(other$awardType)) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$awardTitle = this.getAwardTitle();
        final Object other$awardTitle = other.getAwardTitle();
        if (this$awardTitle == null ? other$awardTitle != null : !this$awardTitle.equals(other$awardTitle))
            return false;
        final Object this$merchantPhone = this.getMerchantPhone();
        final Object other$merchantPhone = other.getMerchantPhone();
        if (this$merchantPhone == null ? other$merchantPhone != null : !this$merchantPhone.equals(other$merchantPhone))
            return false;
        final Object this$merchantAddress = this.getMerchantAddress();
        final Object other$merchantAddress = other.getMerchantAddress();
        if (this$merchantAddress == null ? other$merchantAddress != null : !this$merchantAddress.equals(other$merchantAddress))
            return false;
        return true;
    }

    /**
     * A subclass with extra fields should override this to test for its own type, so that equals
     * stays symmetric between the two classes.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LotteryWinnerAwardDTO;
    }

    /**
     * Worked case with all five fields null: 1 → 102 → 6061 → 357642 → 21100921 → 1244954382, with
     * each step computed as result*59+43. Any non-null field swaps 43 for its String or Integer
     * hash. Overflow wraps silently, which only affects bucket placement.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $awardType = this.getAwardType();
        result = result * PRIME + ($awardType == null ? 43 : $awardType.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $awardTitle = this.getAwardTitle();
        result = result * PRIME + ($awardTitle == null ? 43 : $awardTitle.hashCode());
        final Object $merchantPhone = this.getMerchantPhone();
        result = result * PRIME + ($merchantPhone == null ? 43 : $merchantPhone.hashCode());
        final Object $merchantAddress = this.getMerchantAddress();
        result = result * PRIME + ($merchantAddress == null ? 43 : $merchantAddress.hashCode());
        return result;
    }

    /**
     * Prints every field by getter, in declaration order, with null fields shown as the text null.
     */
    public String toString() {
        return "LotteryWinnerAwardDTO(awardType=" + this.getAwardType() + ", code=" + this.getCode() + ", awardTitle=" + this.getAwardTitle() + ", merchantPhone=" + this.getMerchantPhone() + ", merchantAddress=" + this.getMerchantAddress() + ")";
    }
}
