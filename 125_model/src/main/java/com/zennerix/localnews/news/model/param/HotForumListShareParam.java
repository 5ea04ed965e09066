/*
 * Carries the user id and area code sent when sharing the hot-post list, with equals, hashCode and
 * toString based on those two fields only. It extends BasicParam rather than PageParam, and
 * nothing here reads inherited state.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("热帖分享上行参数")
public class HotForumListShareParam extends BasicParam {

    /**
     * required = true only marks the field in the generated API description; this class does not
     * reject a null value.
     */
    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "地区码", required = true)
    private String areaCode;

    public Long getUserId() {
        return userId;
    }

    public String getAreaCode() {
        return areaCode;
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
        if (!(o instanceof HotForumListShareParam)) return false;
        final HotForumListShareParam other = (HotForumListShareParam) o;
        // Checking the other object's canEqual keeps equality symmetric if a subclass narrows what
        // it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HotForumListShareParam;
    }

    @Override
    public int hashCode() {
        // With both fields null, the hash is (1*59+43)*59+43 = 6061; larger values wrap on int
        // overflow rather than failing.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HotForumListShareParam(userId=" + this.getUserId() + ", areaCode=" + this.getAreaCode() + ")";
    }
}
