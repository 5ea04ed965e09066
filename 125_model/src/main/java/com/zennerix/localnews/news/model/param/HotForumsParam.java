/*
 * Parameters for the hot-post ranking request, adding a user id, a view type and an area code to
 * what PageParam provides. equals, canEqual and hashCode are built from those three getters in one
 * fixed order. As a result, a map or set keyed on these objects treats two requests with the same
 * three values as one entry.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "热门帖子内容榜单接口上行")
public class HotForumsParam extends PageParam {

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    /**
     * The annotation describes values 0 and 1, but viewType is a plain Integer with no range check
     * here, so other values and null are stored unchanged.
     */
    @ApiModelProperty(value = "请求类型 0：所有热门帖子内容  1：部分热门内容-目前就本地圈头部截取前五名", required = true)
    private Integer viewType;

    @ApiModelProperty(value = "地区码", required = true)
    private String areaCode;

    public Long getUserId() {
        return userId;
    }

    public Integer getViewType() {
        return viewType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HotForumsParam)) return false;
        final HotForumsParam other = (HotForumsParam) o;
        // Calling canEqual on the other object, not on this one, keeps equals symmetric if a
        // subclass narrows what it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$viewType = this.getViewType();
        final Object other$viewType = other.getViewType();
        // Integer.equals compares values, so two separately boxed viewType values of 1 still
        // match; == on boxed Integers is reliable only inside the small cached range.
        if (this$viewType == null ? other$viewType != null : !this$viewType.equals(other$viewType)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HotForumsParam;
    }

    @Override
    public int hashCode() {
        // For userId 1, viewType 0 and a null areaCode: 1*59+1 = 60, then 60*59+0 = 3540, then
        // 3540*59+43 = 208903.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $viewType = this.getViewType();
        result = result * PRIME + ($viewType == null ? 43 : $viewType.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HotForumsParam(userId=" + this.getUserId() + ", viewType=" + this.getViewType() + ", areaCode=" + this.getAreaCode() + ")";
    }
}
