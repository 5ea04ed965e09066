/*
 * Carries the fields a client sends to change an existing timed grain red-packet plan, picked out
 * by recordId, with Bean Validation limits on most fields and Swagger descriptions for the API
 * docs. Plain getters and setters expose the seven fields. equals, hashCode and toString all read
 * them through the getters in the same order, so equal objects also hash alike.
 */
package com.zennerix.localnews.im.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Range;

@ApiModel(description = "更新群组定时红包计划参数")
public class UpdateTimingRedPacketPlanParam {
    @ApiModelProperty(value = "投放计划记录id，通过查询列表获得的ID")
    @NotNull
    private Long recordId;
    /**
     * The bounds are inclusive, so 0 and 23 pass and 24 is rejected.
     */
    @ApiModelProperty(value = "发送的时间，小时(0-23)")
    @Range(min=0,max=23)
    private Integer sendHour;
    /**
     * These bounds are inclusive too: 59 passes and 60 is rejected.
     */
    @ApiModelProperty(value = "发送的时间，分钟(0-59)")
    @Range(min=0,max=59)
    private Integer sendMinute;
    /**
     * Only a lower bound is set, so any value of 1 or more passes. Nothing in this class compares
     * it with maxGrainNum.
     */
    @ApiModelProperty(value = "最少领取到的粮食数量")
    @Min(1)
    private Integer minGrainNum;
    /**
     * Only an upper bound is set. 9999 passes and 10000 fails, while zero or negative values are
     * not rejected here.
     */
    @ApiModelProperty(value = "最多领取到的粮食数量")
    @Max(9999)
    private Integer maxGrainNum;
    /**
     * Only an upper bound is set: 9999999 passes and 10000000 fails.
     */
    @ApiModelProperty(value = "单个红包的发放粮食数量")
    @Max(9999999)
    private Integer totalGrainNum;
    /**
     * This is an unconstrained wrapper, so null is accepted as well as true and false.
     */
    @ApiModelProperty(value = "是否每日循环")
    private Boolean everyDay;

    public Long getRecordId() {
        return recordId;
    }

    public Integer getSendHour() {
        return sendHour;
    }

    public Integer getSendMinute() {
        return sendMinute;
    }

    public Integer getMinGrainNum() {
        return minGrainNum;
    }

    public Integer getMaxGrainNum() {
        return maxGrainNum;
    }

    public Integer getTotalGrainNum() {
        return totalGrainNum;
    }

    public Boolean getEveryDay() {
        return everyDay;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setSendHour(Integer sendHour) {
        this.sendHour = sendHour;
    }

    public void setSendMinute(Integer sendMinute) {
        this.sendMinute = sendMinute;
    }

    public void setMinGrainNum(Integer minGrainNum) {
        this.minGrainNum = minGrainNum;
    }

    public void setMaxGrainNum(Integer maxGrainNum) {
        this.maxGrainNum = maxGrainNum;
    }

    public void setTotalGrainNum(Integer totalGrainNum) {
        this.totalGrainNum = totalGrainNum;
    }

    public void setEveryDay(Boolean everyDay) {
        this.everyDay = everyDay;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check returns early. The instanceof test then rejects null and other types
        // before the cast.
        if (o == this) return true;
        if (!(o instanceof UpdateTimingRedPacketPlanParam)) return false;
        final UpdateTimingRedPacketPlanParam other = (UpdateTimingRedPacketPlanParam) o;
        // canEqual lets a subclass that overrides it refuse equality with this base type, which
        // keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$recordId = this.getRecordId();
        final Object other$recordId = other.getRecordId();
        // This is a null-safe comparison: two nulls count as equal, but a null and a value do not.
        // The same pattern repeats for every later field.
        if (this$recordId == null ? other$recordId != null : !this$recordId.equals(other$recordId)) return false;
        final Object this$sendHour = this.getSendHour();
        final Object other$sendHour = other.getSendHour();
        if (this$sendHour == null ? other$sendHour != null : !this$sendHour.equals(other$sendHour)) return false;
        final Object this$sendMinute = this.getSendMinute();
        final Object other$sendMinute = other.getSendMinute();
        if (this$sendMinute == null ? other$sendMinute != null : !this$sendMinute.equals(other$sendMinute))
            return false;
        final Object this$minGrainNum = this.getMinGrainNum();
        final Object other$minGrainNum = other.getMinGrainNum();
        if (this$minGrainNum == null ? other$minGrainNum != null : !this$minGrainNum.equals(other$minGrainNum))
            return false;
        final Object this$maxGrainNum = this.getMaxGrainNum();
        final Object other$maxGrainNum = other.getMaxGrainNum();
        if (this$maxGrainNum == null ? other$maxGrainNum != null : !this$maxGrainNum.equals(other$maxGrainNum))
            return false;
        final Object this$totalGrainNum = this.getTotalGrainNum();
        final Object other$totalGrainNum = other.getTotalGrainNum();
        if (this$totalGrainNum == null ? other$totalGrainNum != null : !this$totalGrainNum.equals(other$totalGrainNum))
            return false;
        final Object this$everyDay = this.getEveryDay();
        final Object other$everyDay = other.getEveryDay();
        if (this$everyDay == null ? other$everyDay != null : !this$everyDay.equals(other$everyDay)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UpdateTimingRedPacketPlanParam;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in order with multiplier 59, and 43 stands in for null. Example:
        // with recordId 5 and the rest null, the hash starts as 1*59+5 = 64, then becomes 64*59+43
        // = 3819 after sendHour.
        final int PRIME = 59;
        int result = 1;
        final Object $recordId = this.getRecordId();
        result = result * PRIME + ($recordId == null ? 43 : $recordId.hashCode());
        final Object $sendHour = this.getSendHour();
        result = result * PRIME + ($sendHour == null ? 43 : $sendHour.hashCode());
        final Object $sendMinute = this.getSendMinute();
        result = result * PRIME + ($sendMinute == null ? 43 : $sendMinute.hashCode());
        final Object $minGrainNum = this.getMinGrainNum();
        result = result * PRIME + ($minGrainNum == null ? 43 : $minGrainNum.hashCode());
        final Object $maxGrainNum = this.getMaxGrainNum();
        result = result * PRIME + ($maxGrainNum == null ? 43 : $maxGrainNum.hashCode());
        final Object $totalGrainNum = this.getTotalGrainNum();
        result = result * PRIME + ($totalGrainNum == null ? 43 : $totalGrainNum.hashCode());
        final Object $everyDay = this.getEveryDay();
        result = result * PRIME + ($everyDay == null ? 43 : $everyDay.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null through string concatenation.
        return "UpdateTimingRedPacketPlanParam(recordId=" + this.getRecordId() + ", sendHour=" + this.getSendHour() + ", sendMinute=" + this.getSendMinute() + ", minGrainNum=" + this.getMinGrainNum() + ", maxGrainNum=" + this.getMaxGrainNum() + ", totalGrainNum=" + this.getTotalGrainNum() + ", everyDay=" + this.getEveryDay() + ")";
    }
}
