/*
 * Carries the id of the user who receives gifted grain, layered on BaseUserParam. Validation
 * demands targetUserId, and equality and hashing combine the inherited state with that id.
 */
package com.zennerix.localnews.im.param.chat;

import com.zennerix.egg.common.param.BaseUserParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel(description = "好友赠送粮食的相关参数")
public class GiftParam extends BaseUserParam {

    @ApiModelProperty(value = "赠送的目标用户ID",required = true)
    @NotNull(message = "接受目标用户ID不能为空")
    private Long targetUserId;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftParam)) return false;
        final GiftParam other = (GiftParam) o;
        if (!other.canEqual((Object) this)) return false;
        // BaseUserParam is compared first, so a matching targetUserId is not enough when the
        // inherited state differs.
        if (!super.equals(o)) return false;
        final Object this$targetUserId = this.getTargetUserId();
        final Object other$targetUserId = other.getTargetUserId();
        if (this$targetUserId == null ? other$targetUserId != null : !this$targetUserId.equals(other$targetUserId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GiftParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The hash is seeded with the parent's hash so that inherited fields count as well, which
        // matches equals.
        int result = super.hashCode();
        final Object $targetUserId = this.getTargetUserId();
        result = result * PRIME + ($targetUserId == null ? 43 : $targetUserId.hashCode());
        return result;
    }

    public Long getTargetUserId() {
        return this.targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Only targetUserId is printed; inherited fields are left out of the text.
     */
    public String toString() {
        return "GiftParam(targetUserId=" + this.getTargetUserId() + ")";
    }
}
