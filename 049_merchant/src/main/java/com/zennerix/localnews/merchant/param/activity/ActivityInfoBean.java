/*
 * Carries the sharer id, the actor (a user id or a token) and an optional trace id for an activity
 * operation, as a plain getter and setter bean documented for Swagger. Equality and hashing run
 * over these three fields only, null-safely, so two beans differing only in inherited state
 * compare as equal.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description ="操作基础数据")
public class ActivityInfoBean extends BasicParam {

    @ApiModelProperty(value = "分享人id", required = true)
    private Long shareUserId;

    /**
     * A String, so it can carry either a numeric user id in text form or a token.
     */
    @ApiModelProperty(value = "执行人id | token", required = true)
    private String actorUserId;


    @ApiModelProperty(value = "链路ID")
    private String traceId;

    public Long getShareUserId() {
        return this.shareUserId;
    }

    public String getActorUserId() {
        return this.actorUserId;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public void setShareUserId(Long shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setActorUserId(String actorUserId) {
        this.actorUserId = actorUserId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Compares shareUserId, then actorUserId, then traceId, stopping at the first mismatch. Null
     * equals only null.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActivityInfoBean)) return false;
        ActivityInfoBean other = (ActivityInfoBean) o;
        // Defers to the other object's canEqual so a subclass can opt out of matching, keeping the
        // relation symmetric.
        if (!other.canEqual(this)) return false;
        Object this$shareUserId = getShareUserId(), other$shareUserId = other.getShareUserId();
        if ((this$shareUserId == null) ? (other$shareUserId != null) : !this$shareUserId.equals(other$shareUserId))
            return false;
        Object this$actorUserId = getActorUserId(), other$actorUserId = other.getActorUserId();
        if ((this$actorUserId == null) ? (other$actorUserId != null) : !this$actorUserId.equals(other$actorUserId))
            return false;
        Object this$traceId = getTraceId(), other$traceId = other.getTraceId();
        // traceId is part of the comparison, so otherwise identical beans from different traces
        // are not equal.
        return !((this$traceId == null) ? (other$traceId != null) : !this$traceId.equals(other$traceId));
    }

    protected boolean canEqual(Object other) {
        return other instanceof ActivityInfoBean;
    }

    /**
     * result = result * 59 + hash per field, with 43 standing in for null. All three null gives 1
     * → 102 → 6061 → 357642.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $shareUserId = getShareUserId();
        result = result * 59 + (($shareUserId == null) ? 43 : $shareUserId.hashCode());
        Object $actorUserId = getActorUserId();
        result = result * 59 + (($actorUserId == null) ? 43 : $actorUserId.hashCode());
        Object $traceId = getTraceId();
        return result * 59 + (($traceId == null) ? 43 : $traceId.hashCode());
    }

    /**
     * Nulls print as "null"; the token form of actorUserId is printed verbatim.
     */
    public String toString() {
        return "ActivityInfoBean(shareUserId=" + getShareUserId() + ", actorUserId=" + getActorUserId() + ", traceId=" + getTraceId() + ")";
    }
}
