/*
 * Carries the id of a timed red packet plan whose task is to be removed, as a request body
 * described for Swagger. Equality, hashing and text form all turn on that single id, so two
 * instances with the same id, or both with null, can stand in for each other as map keys.
 */
package com.zennerix.localnews.im.param;

import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 删除定时红包任务参数模型
 */
public class RemoveRedPacketTaskParam {

    @ApiModelProperty(value = "定时红包计划id")
    private Long timingRedPacketPlanId;

    public Long getTimingRedPacketPlanId() {
        return timingRedPacketPlanId;
    }

    public void setTimingRedPacketPlanId(Long timingRedPacketPlanId) {
        this.timingRedPacketPlanId = timingRedPacketPlanId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RemoveRedPacketTaskParam)) return false;
        final RemoveRedPacketTaskParam other = (RemoveRedPacketTaskParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$timingRedPacketPlanId = this.getTimingRedPacketPlanId();
        final Object other$timingRedPacketPlanId = other.getTimingRedPacketPlanId();
        if (this$timingRedPacketPlanId == null ? other$timingRedPacketPlanId != null : !this$timingRedPacketPlanId.equals(other$timingRedPacketPlanId))
            return false;
        return true;
    }

    /**
     * A subclass that narrows this check makes equals fail from either side, which keeps equality
     * symmetric.
     */
    protected boolean canEqual(Object other) {return other instanceof RemoveRedPacketTaskParam;}

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $timingRedPacketPlanId = this.getTimingRedPacketPlanId();
        // A null id hashes as 1*59+43 = 102, while id 5 gives 1*59+5 = 64.
        result = result * PRIME + ($timingRedPacketPlanId == null ? 43 : $timingRedPacketPlanId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RemoveRedPacketTaskParam(timingRedPacketPlanId=" + this.getTimingRedPacketPlanId() + ")";
    }
}
