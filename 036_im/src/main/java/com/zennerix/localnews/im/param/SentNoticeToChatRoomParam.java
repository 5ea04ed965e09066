/*
 * Request model naming a timed red packet plan and the kind of reminder to post to its chat room.
 * Both fields are nullable and unchecked here; equality, hashing and text form cover exactly these
 * two, in the same order.
 */
package com.zennerix.localnews.im.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 红包消息提醒参数
 */
@ApiModel(description = "红包消息提醒参数")
public class SentNoticeToChatRoomParam {

    @ApiModelProperty(value = "定时红包计划id")
    private Long timingRedPacketPlanId;

    /**
     * Stored as a Byte with no range check, so any value from -128 to 127 reaches callers as
     * given.
     */
    @ApiModelProperty(value = "提醒类型")
    private Byte noticeType;

    public Long getTimingRedPacketPlanId() {
        return timingRedPacketPlanId;
    }

    public Byte getNoticeType() {
        return noticeType;
    }

    public void setTimingRedPacketPlanId(Long timingRedPacketPlanId) {
        this.timingRedPacketPlanId = timingRedPacketPlanId;
    }

    public void setNoticeType(Byte noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SentNoticeToChatRoomParam)) return false;
        final SentNoticeToChatRoomParam other = (SentNoticeToChatRoomParam) o;
        // Asking the other side's canEqual lets a subclass that narrows it refuse the match in
        // both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$timingRedPacketPlanId = this.getTimingRedPacketPlanId();
        final Object other$timingRedPacketPlanId = other.getTimingRedPacketPlanId();
        if (this$timingRedPacketPlanId == null ? other$timingRedPacketPlanId != null : !this$timingRedPacketPlanId.equals(other$timingRedPacketPlanId))
            return false;
        final Object this$noticeType = this.getNoticeType();
        final Object other$noticeType = other.getNoticeType();
        if (this$noticeType == null ? other$noticeType != null : !this$noticeType.equals(other$noticeType))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {return other instanceof SentNoticeToChatRoomParam;}

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $timingRedPacketPlanId = this.getTimingRedPacketPlanId();
        result = result * PRIME + ($timingRedPacketPlanId == null ? 43 : $timingRedPacketPlanId.hashCode());
        final Object $noticeType = this.getNoticeType();
        // With both fields null the result is (1*59+43)*59+43 = 6061; plan 7 with notice type 1
        // gives (59+7)*59+1 = 3895.
        result = result * PRIME + ($noticeType == null ? 43 : $noticeType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Both values print as plain numbers, or as null when unset.
        return "SentNoticeToChatRoomParam(timingRedPacketPlanId=" + this.getTimingRedPacketPlanId() + ", noticeType=" + this.getNoticeType() + ")";
    }

}
