/*
 * Wraps one page of posts together with a flag and a text for a follow suggestion prompt. The
 * three fields are set and read through accessors, and equals, hashCode and toString cover all
 * three, with the page compared through its own equals.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.news.vo.PageWarper;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "关注用户返回帖子内容")
public class FollowUserForumPostVo {

    /**
     * Integer rather than int, so the flag may be null besides 0 and 1; equals matches a null only
     * with another null.
     */
    @ApiModelProperty("是否显示推荐关注引导  0：不显示 1：显示")
    private Integer showFollowGuide;

    @ApiModelProperty("推荐关注引导文案")
    private String followGuideDesc;

    /**
     * Has no access modifier, so code in the same package can read or replace the page without
     * going through the getter or setter.
     */
    @ApiModelProperty("帖子信息")
    PageWarper<ForumPostVo> list;

    public Integer getShowFollowGuide() {
        return showFollowGuide;
    }

    public String getFollowGuideDesc() {
        return followGuideDesc;
    }

    public PageWarper<ForumPostVo> getList() {
        return list;
    }

    public void setShowFollowGuide(Integer showFollowGuide) {
        this.showFollowGuide = showFollowGuide;
    }

    public void setFollowGuideDesc(String followGuideDesc) {
        this.followGuideDesc = followGuideDesc;
    }

    public void setList(PageWarper<ForumPostVo> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FollowUserForumPostVo)) return false;
        final FollowUserForumPostVo other = (FollowUserForumPostVo) o;
        // Asking the other side's canEqual keeps equality symmetric if a subclass narrows which
        // types it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$showFollowGuide = this.getShowFollowGuide();
        final Object other$showFollowGuide = other.getShowFollowGuide();
        if (this$showFollowGuide == null ? other$showFollowGuide != null : !this$showFollowGuide.equals(other$showFollowGuide))
            return false;
        final Object this$followGuideDesc = this.getFollowGuideDesc();
        final Object other$followGuideDesc = other.getFollowGuideDesc();
        if (this$followGuideDesc == null ? other$followGuideDesc != null : !this$followGuideDesc.equals(other$followGuideDesc))
            return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FollowUserForumPostVo;
    }

    @Override
    public int hashCode() {
        // Uses the same 59 and 43 scheme over the three fields. With all three null the result is
        // ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $showFollowGuide = this.getShowFollowGuide();
        result = result * PRIME + ($showFollowGuide == null ? 43 : $showFollowGuide.hashCode());
        final Object $followGuideDesc = this.getFollowGuideDesc();
        result = result * PRIME + ($followGuideDesc == null ? 43 : $followGuideDesc.hashCode());
        final Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FollowUserForumPostVo(showFollowGuide=" + this.getShowFollowGuide() + ", followGuideDesc=" + this.getFollowGuideDesc() + ", list=" + this.getList() + ")";
    }
}
