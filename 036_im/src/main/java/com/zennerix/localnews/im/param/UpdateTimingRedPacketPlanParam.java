/*
 * Request model for editing a chat room's timed red packet plan: which plan, the daily send time,
 * the total amount in yuan and how many shares can be claimed. Only the id is marked required, and
 * that mark takes effect only when the object goes through Bean Validation; the other three may
 * arrive null. Equality and hashing use all four values under their own types' rules.
 */
package com.zennerix.localnews.im.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * @Description 更新定时红包计划参数模型
 */
@ApiModel(description = "更新聊天室定时红包计划参数")
public class UpdateTimingRedPacketPlanParam {

    @ApiModelProperty(value = "id")
    @NotNull(message = "id不能为空")
    private Long id;

    /**
     * Jackson reads the time in HH:mm form, such as "08:30", so only hour and minute are supplied
     * and the rest of the Date comes from the parser's defaults, including its time zone.
     */
    @ApiModelProperty(value = "每日定时发送的时间")
    @JsonFormat(pattern = "HH:mm")
    private Date sentTime;

    /**
     * BigDecimal keeps its scale, so 10.0 and 10.00 are unequal here and hash differently, though
     * they are the same amount.
     */
    @ApiModelProperty(value = "红包金额 单位元")
    private BigDecimal redPacketTotalAmount;

    /**
     * No bound is set, so zero or a negative count passes this model unchanged.
     */
    @ApiModelProperty(value = "红包总可领取数")
    private Integer redPacketTotalNum;

    public Long getId() {
        return id;
    }

    public Date getSentTime() {
        return sentTime;
    }

    public BigDecimal getRedPacketTotalAmount() {
        return redPacketTotalAmount;
    }

    public Integer getRedPacketTotalNum() {
        return redPacketTotalNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSentTime(Date sentTime) {
        this.sentTime = sentTime;
    }

    public void setRedPacketTotalAmount(BigDecimal redPacketTotalAmount) {
        this.redPacketTotalAmount = redPacketTotalAmount;
    }

    public void setRedPacketTotalNum(Integer redPacketTotalNum) {
        this.redPacketTotalNum = redPacketTotalNum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateTimingRedPacketPlanParam)) return false;
        final UpdateTimingRedPacketPlanParam other = (UpdateTimingRedPacketPlanParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$sentTime = this.getSentTime();
        final Object other$sentTime = other.getSentTime();
        // Dates compare by their full millisecond value, so two requests with the same HH:mm match
        // only when the rest of the Date matches as well.
        if (this$sentTime == null ? other$sentTime != null : !this$sentTime.equals(other$sentTime)) return false;
        final Object this$redPacketTotalAmount = this.getRedPacketTotalAmount();
        final Object other$redPacketTotalAmount = other.getRedPacketTotalAmount();
        if (this$redPacketTotalAmount == null ? other$redPacketTotalAmount != null : !this$redPacketTotalAmount.equals(other$redPacketTotalAmount))
            return false;
        final Object this$redPacketTotalNum = this.getRedPacketTotalNum();
        final Object other$redPacketTotalNum = other.getRedPacketTotalNum();
        if (this$redPacketTotalNum == null ? other$redPacketTotalNum != null : !this$redPacketTotalNum.equals(other$redPacketTotalNum))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {return other instanceof UpdateTimingRedPacketPlanParam;}

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $sentTime = this.getSentTime();
        result = result * PRIME + ($sentTime == null ? 43 : $sentTime.hashCode());
        final Object $redPacketTotalAmount = this.getRedPacketTotalAmount();
        result = result * PRIME + ($redPacketTotalAmount == null ? 43 : $redPacketTotalAmount.hashCode());
        final Object $redPacketTotalNum = this.getRedPacketTotalNum();
        result = result * PRIME + ($redPacketTotalNum == null ? 43 : $redPacketTotalNum.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The send time prints through Date.toString, which shows a full date and time in the
        // JVM's default zone rather than the HH:mm input form.
        return "UpdateTimingRedPacketPlanParam(id=" + this.getId() + ", sentTime=" + this.getSentTime() + ", redPacketTotalAmount=" + this.getRedPacketTotalAmount() + ", redPacketTotalNum=" + this.getRedPacketTotalNum() + ")";
    }
}
