/*
 * Holds the parameters for fetching home-page posts: targetUserId, userId and areaCode, with
 * getters, setters and field-based value methods. equals and hashCode read the same three getters
 * in the same order, so equal objects hash alike. Inherited PageParam state is not part of either
 * method, nor of toString.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "主页帖子参数")
public class HomePagePostParam extends PageParam {
    @ApiModelProperty("目标访问用户id")
    private Long targetUserId;

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("地区编码")
    private String areaCode;

    public Long getTargetUserId() {
        return targetUserId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HomePagePostParam)) return false;
        final HomePagePostParam other = (HomePagePostParam) o;
        // The argument's canEqual must accept this instance, which lets a subclass opt out of
        // equality with the base type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$targetUserId = this.getTargetUserId();
        final Object other$targetUserId = other.getTargetUserId();
        // targetUserId and userId are compared position by position, so two objects that hold the
        // same two ids in swapped fields are unequal.
        if (this$targetUserId == null ? other$targetUserId != null : !this$targetUserId.equals(other$targetUserId))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HomePagePostParam;
    }

    @Override
    public int hashCode() {
        // Example with targetUserId 5 and the other two fields null: 1*59+5 = 64, then 64*59+43 =
        // 3819, then 3819*59+43 = 225364.
        final int PRIME = 59;
        int result = 1;
        final Object $targetUserId = this.getTargetUserId();
        result = result * PRIME + ($targetUserId == null ? 43 : $targetUserId.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and nulls appear as the text null.
        return "HomePagePostParam(targetUserId=" + this.getTargetUserId() + ", userId=" + this.getUserId() + ", areaCode=" + this.getAreaCode() + ")";
    }
}
