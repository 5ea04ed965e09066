/*
 * Carries one grant of a custom medal to a group of users for the admin API. It holds the grant
 * record id, the medal id, the list of receiving user ids and the grant time, which Jackson writes
 * using the pattern on the field. Callers fill it through the setters and read it through the
 * getters. equals, hashCode and toString also read all four fields through those getters, so the
 * object behaves as a plain value with no other state.
 */
package com.zennerix.localnews.admin.vo.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel("定制勋章发放详情VO")
public class CustomGrantDetailVO {

    @ApiModelProperty("授予勋章记录")
    private Long grantRecordId;

    @ApiModelProperty("勋章id")
    private Long medalId;

    /**
     * The list is compared with List.equals, which checks elements in order. The same user ids in
     * a different order therefore make two objects unequal, and a null list never equals an empty
     * one.
     */
    @ApiModelProperty("授予勋章用户列表")
    private List<Long> grantUserIds;

    @ApiModelProperty("发放时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date grantTime;

    public Long getGrantRecordId() {
        return grantRecordId;
    }

    public Long getMedalId() {
        return medalId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes ids changes
     * this object and its hashCode. If the object already sits in a HashSet or is a HashMap key,
     * later lookups can then miss it.
     */
    public List<Long> getGrantUserIds() {
        return grantUserIds;
    }

    public Date getGrantTime() {
        return grantTime;
    }

    public void setGrantRecordId(Long grantRecordId) {
        this.grantRecordId = grantRecordId;
    }

    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }

    public void setGrantUserIds(List<Long> grantUserIds) {
        this.grantUserIds = grantUserIds;
    }

    public void setGrantTime(Date grantTime) {
        this.grantTime = grantTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CustomGrantDetailVO)) return false;
        final CustomGrantDetailVO other = (CustomGrantDetailVO) o;
        // The reverse check asks the other object's canEqual. This keeps equality symmetric if a
        // subclass overrides canEqual to reject plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$grantRecordId = this.getGrantRecordId();
        final Object other$grantRecordId = other.getGrantRecordId();
        // Each field comparison treats two nulls as equal and a single null as unequal. The first
        // field that differs returns false at once.
        if (this$grantRecordId == null ? other$grantRecordId != null : !this$grantRecordId.equals(other$grantRecordId))
            return false;
        final Object this$medalId = this.getMedalId();
        final Object other$medalId = other.getMedalId();
        if (this$medalId == null ? other$medalId != null : !this$medalId.equals(other$medalId)) return false;
        final Object this$grantUserIds = this.getGrantUserIds();
        final Object other$grantUserIds = other.getGrantUserIds();
        if (this$grantUserIds == null ? other$grantUserIds != null : !this$grantUserIds.equals(other$grantUserIds))
            return false;
        final Object this$grantTime = this.getGrantTime();
        final Object other$grantTime = other.getGrantTime();
        if (this$grantTime == null ? other$grantTime != null : !this$grantTime.equals(other$grantTime)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CustomGrantDetailVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $grantRecordId = this.getGrantRecordId();
        // Each field is folded in as result times 59 plus its hash, or plus 43 when the field is
        // null. With all four fields null the value runs 102, 6061, 357642 and ends at 21100921.
        result = result * PRIME + ($grantRecordId == null ? 43 : $grantRecordId.hashCode());
        final Object $medalId = this.getMedalId();
        result = result * PRIME + ($medalId == null ? 43 : $medalId.hashCode());
        final Object $grantUserIds = this.getGrantUserIds();
        result = result * PRIME + ($grantUserIds == null ? 43 : $grantUserIds.hashCode());
        final Object $grantTime = this.getGrantTime();
        result = result * PRIME + ($grantTime == null ? 43 : $grantTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // grantTime prints in Date.toString form here, not in the JSON pattern, and null fields
        // print as the text null.
        return "CustomGrantDetailVO(grantRecordId=" + this.getGrantRecordId() + ", medalId=" + this.getMedalId() + ", grantUserIds=" + this.getGrantUserIds() + ", grantTime=" + this.getGrantTime() + ")";
    }
}
