/*
 * Carries one withdrawal option as a bean for Jackson and Swagger: its id, amount, remaining count
 * and an enabled flag. No logic ties the fields together. enableWithdraw is not derived from
 * withdrawNumber or amount here, so callers set each field on its own. Value-based equals and
 * hashCode cover all four fields in declaration order, and a null field matches only another null.
 */
package com.zennerix.localnews.user.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * @Description:提现信息
 */
@ApiModel(description = "提现信息")
public class WithdrawConfigDTO {

    @ApiModelProperty(value = "提现选项对应的ID")
    private Long withdrawId;

    /**
     * As a BigDecimal this keeps the exact decimal value and its scale as set. That scale later
     * affects equals and hashCode.
     */
    @ApiModelProperty(value = "金额")
    private BigDecimal amount;

    /**
     * No range is enforced on the count here. A negative value or null can be stored and is
     * returned unchanged.
     */
    @ApiModelProperty(value = "可提现次数")
    private Integer withdrawNumber;

    @ApiModelProperty(value = "是否可以提现")
    private Boolean enableWithdraw;

    public Long getWithdrawId() {
        return withdrawId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Integer getWithdrawNumber() {
        return withdrawNumber;
    }

    public Boolean getEnableWithdraw() {
        return enableWithdraw;
    }

    public void setWithdrawId(Long withdrawId) {
        this.withdrawId = withdrawId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setWithdrawNumber(Integer withdrawNumber) {
        this.withdrawNumber = withdrawNumber;
    }

    public void setEnableWithdraw(Boolean enableWithdraw) {
        this.enableWithdraw = enableWithdraw;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WithdrawConfigDTO)) return false;
        final WithdrawConfigDTO other = (WithdrawConfigDTO) o;
        // The reverse canEqual call keeps equals symmetric when a subclass overrides canEqual to
        // accept only its own type.
        if (!other.canEqual(this)) return false;
        final Object this$withdrawId = this.getWithdrawId();
        final Object other$withdrawId = other.getWithdrawId();
        if (this$withdrawId == null ? other$withdrawId != null : !this$withdrawId.equals(other$withdrawId)) return false;
        final Object this$amount = this.getAmount();
        final Object other$amount = other.getAmount();
        // BigDecimal equals compares scale as well as value, so amounts of 10.0 and 10.00 make the
        // two objects unequal even though compareTo would call them equal.
        if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
        final Object this$withdrawNumber = this.getWithdrawNumber();
        final Object other$withdrawNumber = other.getWithdrawNumber();
        if (this$withdrawNumber == null ? other$withdrawNumber != null : !this$withdrawNumber.equals(other$withdrawNumber)) return false;
        final Object this$enableWithdraw = this.getEnableWithdraw();
        final Object other$enableWithdraw = other.getEnableWithdraw();
        // A null enableWithdraw equals only another null, so null is a third state distinct from
        // false.
        if (this$enableWithdraw == null ? other$enableWithdraw != null : !this$enableWithdraw.equals(other$enableWithdraw)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WithdrawConfigDTO;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then per field multiplies by 59 and adds the field's hash, or 43 for null.
        // For withdrawId 1 with the rest null, the steps are 1*59+1 = 60, then 3583, 211440 and
        // 12475003.
        final int PRIME = 59;
        int result = 1;
        final Object $withdrawId = this.getWithdrawId();
        result = result * PRIME + ($withdrawId == null ? 43 : $withdrawId.hashCode());
        final Object $amount = this.getAmount();
        result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
        final Object $withdrawNumber = this.getWithdrawNumber();
        result = result * PRIME + ($withdrawNumber == null ? 43 : $withdrawNumber.hashCode());
        final Object $enableWithdraw = this.getEnableWithdraw();
        result = result * PRIME + ($enableWithdraw == null ? 43 : $enableWithdraw.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the four fields in declaration order via the getters. A BigDecimal amount appears
        // through its own toString, so its scale shows as set.
        return "WithdrawConfigDTO(withdrawId=" + this.getWithdrawId() + ", amount=" + this.getAmount() + ", withdrawNumber=" + this.getWithdrawNumber() + ", enableWithdraw=" + this.getEnableWithdraw() + ")";
    }
}
