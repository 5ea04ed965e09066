/*
 * Carries the three Long ids (the user, the vote widget and the business record it is attached to)
 * that together pick out one vote widget instance, on top of whatever BaseParam holds. Equality
 * and hashing first defer to BaseParam and then compare the three ids. Two params therefore match
 * only when the parent's fields and all three ids match.
 */
package com.zennerix.localnews.param;

import com.zennerix.newidea.component.vo.BaseParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "定位一个唯一的投票器的相关参数")
public class VotePinParam extends BaseParam {

    @ApiModelProperty(value = "当前用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "投票插件ID", required = true)
    private Long voteId;

    @ApiModelProperty(value = "投票插件关联的业务ID，如：新闻、帖子的ID", required = true)
    private Long relationId;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof VotePinParam)) return false;
        final VotePinParam other = (VotePinParam) o;
        // The other object's canEqual is asked so that a subclass overriding it can refuse to
        // equal a plain VotePinParam, keeping equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // This is a null-safe comparison: two nulls count as equal, but a null against a value
        // does not.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$voteId = this.getVoteId();
        final Object other$voteId = other.getVoteId();
        if (this$voteId == null ? other$voteId != null : !this$voteId.equals(other$voteId)) return false;
        final Object this$relationId = this.getRelationId();
        final Object other$relationId = other.getRelationId();
        if (this$relationId == null ? other$relationId != null : !this$relationId.equals(other$relationId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof VotePinParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from the parent hash keeps hashCode consistent with equals, which also requires
        // super.equals to hold.
        int result = super.hashCode();
        final Object $userId = this.getUserId();
        // Each field is folded in as result*59 plus its hash, with 43 used for null. For example,
        // userId 1 with a parent hash of 0 gives 0*59+1 = 1 before voteId is added.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $voteId = this.getVoteId();
        result = result * PRIME + ($voteId == null ? 43 : $voteId.hashCode());
        final Object $relationId = this.getRelationId();
        result = result * PRIME + ($relationId == null ? 43 : $relationId.hashCode());
        return result;
    }

    public Long getUserId() {
        return this.userId;
    }

    public Long getVoteId() {
        return this.voteId;
    }

    public Long getRelationId() {
        return this.relationId;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setVoteId(final Long voteId) {
        this.voteId = voteId;
    }

    public void setRelationId(final Long relationId) {
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        return "VotePinParam(userId=" + this.getUserId() + ", voteId=" + this.getVoteId() + ", relationId=" + this.getRelationId() + ")";
    }
}
