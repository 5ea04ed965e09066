/*
 * Carries the parameters of a scheduled invite task: a job id, the ids of the inviting and the
 * invited user, and the time the task should run. It extends BaseBean and holds its state in four
 * nullable fields that callers set through plain setters. Equality, hashing and the text form are
 * all built from these same four fields, read through their getters.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "邀请任务参数构建")
public class InviteExpireTaskParam extends BaseBean {


    @ApiModelProperty("任务ID")
    private String jobId;

    @ApiModelProperty("邀请人")
    private Long inviteUserId;

    @ApiModelProperty("被邀请人")
    private Long invitedUserId;

    @ApiModelProperty("任务执行时间")
    private Date startTime;

    public String getJobId() {
        return jobId;
    }

    public Long getInviteUserId() {
        return inviteUserId;
    }

    public Long getInvitedUserId() {
        return invitedUserId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setJobId(final String jobId) {
        this.jobId = jobId;
    }

    public void setInviteUserId(final Long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setInvitedUserId(final Long invitedUserId) {
        this.invitedUserId = invitedUserId;
    }

    public void setStartTime(final Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Two objects are equal only if the other is an InviteExpireTaskParam that also passes
     * canEqual and all four fields match by equals. Two nulls in the same field count as a match.
     * Fields inherited from BaseBean are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof InviteExpireTaskParam)) return false;
        final InviteExpireTaskParam other = (InviteExpireTaskParam) o;
        // The reverse canEqual check keeps equals symmetric. A subclass that overrides canEqual
        // can then refuse to equal a plain instance even when the four fields match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$jobId = this.getJobId();
        final Object other$jobId = other.getJobId();
        if (this$jobId == null ? other$jobId != null : !this$jobId.equals(other$jobId)) return false;
        final Object this$inviteUserId = this.getInviteUserId();
        final Object other$inviteUserId = other.getInviteUserId();
        if (this$inviteUserId == null ? other$inviteUserId != null : !this$inviteUserId.equals(other$inviteUserId))
            return false;
        final Object this$invitedUserId = this.getInvitedUserId();
        final Object other$invitedUserId = other.getInvitedUserId();
        if (this$invitedUserId == null ? other$invitedUserId != null : !this$invitedUserId.equals(other$invitedUserId))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        return true;
    }

    /**
     * A subclass that adds fields to equals must override this to test for its own type, or
     * a.equals(b) and b.equals(a) can disagree.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InviteExpireTaskParam;
    }

    /**
     * Folds the fields in a fixed order, jobId first, multiplying by 59 each step and using 43 for
     * a null field. With all four fields null, the steps give 1*59+43=102, 6061, 357642 and
     * finally 21100921. Large values wrap around int without error. Because it reads the same
     * fields as equals, equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $jobId = this.getJobId();
        result = result * PRIME + ($jobId == null ? 43 : $jobId.hashCode());
        final Object $inviteUserId = this.getInviteUserId();
        result = result * PRIME + ($inviteUserId == null ? 43 : $inviteUserId.hashCode());
        final Object $invitedUserId = this.getInvitedUserId();
        result = result * PRIME + ($invitedUserId == null ? 43 : $invitedUserId.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as "null", and startTime is printed with Date's default toString
        // format.
        return "InviteExpireTaskParam(jobId=" + this.getJobId() + ", inviteUserId=" + this.getInviteUserId() + ", invitedUserId=" + this.getInvitedUserId() + ", startTime=" + this.getStartTime() + ")";
    }
}
