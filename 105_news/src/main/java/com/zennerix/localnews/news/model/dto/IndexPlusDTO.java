/*
 * Describes the entries behind the home page's plus button: primary and secondary link lists, the
 * user's info and a guide text, stamped with a format version. It is filled through plain setters.
 * Equals and hashCode compare all five fields, including the version, and toString prints them in
 * declaration order.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "首页加号中的入口定义")
public class IndexPlusDTO {
    /**
     * Every new instance gets this through the initialiser of v; setV can still overwrite it,
     * including with null.
     */
    public static final int CURRENT_VERSION = 1;

    /**
     * 版本号
     */
    @ApiModelProperty(value = "当前对象的版本", hidden = true)
    private Integer v = CURRENT_VERSION;

    /**
     * 主要的入口点
     */
    @ApiModelProperty(value = "发布页面的主要入口链接")
    private List<LinkDTO> primary;

    /**
     * 次要的入口点
     */
    @ApiModelProperty(value = "发布页面的次要入口链接")
    private List<LinkDTO> secondary;

    @ApiModelProperty(value = "用户信息")
    private IndexPlusUserInfoDTO userInfo;

    @ApiModelProperty(value = "引导文案 eg: 这是你加入蛋蛋佳的第1天...")
    private String guideContent;

    public Integer getV() {
        return v;
    }

    public List<LinkDTO> getPrimary() {
        return primary;
    }

    public List<LinkDTO> getSecondary() {
        return secondary;
    }

    public IndexPlusUserInfoDTO getUserInfo() {
        return userInfo;
    }

    public String getGuideContent() {
        return guideContent;
    }

    /**
     * Accepts null, which equals and hashCode then handle like any other null field.
     */
    public void setV(Integer v) {
        this.v = v;
    }

    public void setPrimary(List<LinkDTO> primary) {
        this.primary = primary;
    }

    public void setSecondary(List<LinkDTO> secondary) {
        this.secondary = secondary;
    }

    public void setUserInfo(IndexPlusUserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexPlusDTO)) return false;
        final IndexPlusDTO other = (IndexPlusDTO) o;
        // A subclass that overrides canEqual can decline here, so a.equals(b) and b.equals(a)
        // agree.
        if (!other.canEqual((Object) this)) return false;
        final Object this$v = this.getV();
        final Object other$v = other.getV();
        if (this$v == null ? other$v != null : !this$v.equals(other$v)) return false;
        final Object this$primary = this.getPrimary();
        final Object other$primary = other.getPrimary();
        // Lists compare by List.equals, which needs the same elements in the same order: identical
        // links in a different order make the objects unequal.
        if (this$primary == null ? other$primary != null : !this$primary.equals(other$primary)) return false;
        final Object this$secondary = this.getSecondary();
        final Object other$secondary = other.getSecondary();
        if (this$secondary == null ? other$secondary != null : !this$secondary.equals(other$secondary)) return false;
        final Object this$userInfo = this.getUserInfo();
        final Object other$userInfo = other.getUserInfo();
        // userInfo and the LinkDTO elements compare through their own equals, so this result
        // depends on how those classes define equality.
        if (this$userInfo == null ? other$userInfo != null : !this$userInfo.equals(other$userInfo)) return false;
        final Object this$guideContent = this.getGuideContent();
        final Object other$guideContent = other.getGuideContent();
        if (this$guideContent == null ? other$guideContent != null : !this$guideContent.equals(other$guideContent))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof IndexPlusDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $v = this.getV();
        // Only v set to 1 and the rest null gives 1*59+1=60, then 60*59+43=3583, 211440, 12475003,
        // 736025220. Larger inputs simply wrap around in int arithmetic.
        result = result * PRIME + ($v == null ? 43 : $v.hashCode());
        final Object $primary = this.getPrimary();
        result = result * PRIME + ($primary == null ? 43 : $primary.hashCode());
        final Object $secondary = this.getSecondary();
        result = result * PRIME + ($secondary == null ? 43 : $secondary.hashCode());
        final Object $userInfo = this.getUserInfo();
        result = result * PRIME + ($userInfo == null ? 43 : $userInfo.hashCode());
        final Object $guideContent = this.getGuideContent();
        result = result * PRIME + ($guideContent == null ? 43 : $guideContent.hashCode());
        return result;
    }

    public String toString() {
        // Calls toString on the link lists and on userInfo, so the output grows with the number of
        // links.
        return "IndexPlusDTO(v=" + this.getV() + ", primary=" + this.getPrimary() + ", secondary=" + this.getSecondary() + ", userInfo=" + this.getUserInfo() + ", guideContent=" + this.getGuideContent() + ")";
    }
}
