/*
 * Holds one row of a list response: an Integer user id, a username, a registration Date, an
 * Integer order count, a BigDecimal amount and an Integer group size, all nullable and set through
 * plain setters. The registration date is the only field with a serialization rule; Jackson writes
 * it as text in the yyyy.MM.dd HH:mm pattern instead of its default form. equals, hashCode and
 * toString cover all six fields in declaration order, and a new field has to be added to each of
 * them to keep equal rows hashing alike.
 */
package com.zennerix.localnews.user.model.vo.talent;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel("团队达人信息列表")
public class TalentGroupListVO {

    @ApiModelProperty("用户id")
    private Integer userId;

    @ApiModelProperty("用户名称")
    private String username;

    /**
     * The pattern drops seconds and milliseconds, so two Dates a few seconds apart serialize to
     * the same text yet are unequal in equals, which compares the full millisecond value.
     */
    @ApiModelProperty("注册时间，日期已经格式化，可直接使用")
    @JsonFormat(pattern = "yyyy.MM.dd HH:mm")
    private Date registerTime;

    @ApiModelProperty("贡献订单数量")
    private Integer contributeOrderCount;

    /**
     * BigDecimal equality counts scale, so an amount of 1.0 and one of 1.00 make two rows unequal
     * in equals and hashCode even though compareTo treats them as the same number.
     */
    @ApiModelProperty("贡献收益")
    private BigDecimal contributeAmount;

    @ApiModelProperty("团队规模")
    private Integer groupCount;


    public Integer getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public Integer getContributeOrderCount() {
        return contributeOrderCount;
    }

    public BigDecimal getContributeAmount() {
        return contributeAmount;
    }

    public Integer getGroupCount() {
        return groupCount;
    }

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setRegisterTime(final Date registerTime) {
        this.registerTime = registerTime;
    }

    public void setContributeOrderCount(final Integer contributeOrderCount) {
        this.contributeOrderCount = contributeOrderCount;
    }

    public void setContributeAmount(final BigDecimal contributeAmount) {
        this.contributeAmount = contributeAmount;
    }

    public void setGroupCount(final Integer groupCount) {
        this.groupCount = groupCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TalentGroupListVO)) {
            return false;
        }
        TalentGroupListVO other = (TalentGroupListVO) o;
        // Calling canEqual on the other side means a subclass that overrides canEqual can reject a
        // plain TalentGroupListVO, so equality holds in both directions or in neither.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) {
            return false;
        }
        Object this$username = this.getUsername();
        Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username)) {
            return false;
        }
        Object this$registerTime = this.getRegisterTime();
        Object other$registerTime = other.getRegisterTime();
        if (this$registerTime == null ? other$registerTime != null : !this$registerTime.equals(other$registerTime)) {
            return false;
        }
        Object this$contributeOrderCount = this.getContributeOrderCount();
        Object other$contributeOrderCount = other.getContributeOrderCount();
        if (this$contributeOrderCount == null ? other$contributeOrderCount != null : !this$contributeOrderCount.equals(other$contributeOrderCount)) {
            return false;
        }
        Object this$contributeAmount = this.getContributeAmount();
        Object other$contributeAmount = other.getContributeAmount();
        if (this$contributeAmount == null ? other$contributeAmount != null : !this$contributeAmount.equals(other$contributeAmount)) {
            return false;
        }
        Object this$groupCount = this.getGroupCount();
        Object other$groupCount = other.getGroupCount();
        if (this$groupCount == null ? other$groupCount != null : !this$groupCount.equals(other$groupCount)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TalentGroupListVO;
    }

    /**
     * Six fields push the int past its range: with all fields null the value after five fields is
     * 1244954382, and 1244954382*59+43 wraps modulo 2^32 to 437864549, which is harmless because
     * hashCode only has to be stable and consistent with equals.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        Object $registerTime = this.getRegisterTime();
        result = result * PRIME + ($registerTime == null ? 43 : $registerTime.hashCode());
        Object $contributeOrderCount = this.getContributeOrderCount();
        result = result * PRIME + ($contributeOrderCount == null ? 43 : $contributeOrderCount.hashCode());
        Object $contributeAmount = this.getContributeAmount();
        result = result * PRIME + ($contributeAmount == null ? 43 : $contributeAmount.hashCode());
        Object $groupCount = this.getGroupCount();
        result = result * PRIME + ($groupCount == null ? 43 : $groupCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TalentGroupListVO(userId=" + this.getUserId() + ", username=" + this.getUsername() + ", registerTime=" + this.getRegisterTime() + ", contributeOrderCount=" + this.getContributeOrderCount() + ", contributeAmount=" + this.getContributeAmount() + ", groupCount=" + this.getGroupCount() + ")";
    }
}
