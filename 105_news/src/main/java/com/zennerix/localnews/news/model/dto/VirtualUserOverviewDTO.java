/*
 * Summarises one virtual account for listing: user id, nickname, head image, a preformatted
 * user-info line, an area code and a whole-country flag. Instances come either from the no-args
 * constructor plus setters or from the Lombok builder. The builder goes through the
 * package-private all-args constructor, so code outside the package cannot call that constructor
 * directly. Equals and hashCode compare all six fields.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * 马甲号概览信息
 */
@ApiModel("马甲号概览信息")
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class VirtualUserOverviewDTO {
    @ApiModelProperty("马甲号id（即用户id）")
    private Long id;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    /**
     * One display string built elsewhere, not structured data: nothing here parses or checks its
     * format.
     */
    @ApiModelProperty("马甲号用户信息，格式如：张小美(女  单身，广德)")
    private String userInfo;

    @ApiModelProperty("区域编码")
    private String areaCode;

    /**
     * The annotation gives 0 as the default, but the field has no initialiser. An instance from
     * the no-args constructor, or from a builder that skips this field, holds null until set.
     */
    @ApiModelProperty(value = "是否全国投放  0 否  1 是   默认0")
    private Integer globalStatus;

    public Long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getGlobalStatus() {
        return globalStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Accepts any Integer, including null and values other than 0 and 1.
     */
    public void setGlobalStatus(Integer globalStatus) {
        this.globalStatus = globalStatus;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof VirtualUserOverviewDTO)) return false;
        final VirtualUserOverviewDTO other = (VirtualUserOverviewDTO) o;
        // Rejects the match when a subclass's canEqual declines this class, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        // A null globalStatus is not equal to 0, so two accounts differing only in unset versus 0
        // compare unequal.
        final Object this$globalStatus = this.getGlobalStatus();
        final Object other$globalStatus = other.getGlobalStatus();
        if (this$globalStatus == null ? other$globalStatus != null : !this$globalStatus.equals(other$globalStatus))
            return false;
        final Object this$nickname = this.getNickname();
        final Object other$nickname = other.getNickname();
        if (this$nickname == null ? other$nickname != null : !this$nickname.equals(other$nickname)) return false;
        final Object this$headImg = this.getHeadImg();
        final Object other$headImg = other.getHeadImg();
        if (this$headImg == null ? other$headImg != null : !this$headImg.equals(other$headImg)) return false;
        final Object this$userInfo = this.getUserInfo();
        final Object other$userInfo = other.getUserInfo();
        if (this$userInfo == null ? other$userInfo != null : !this$userInfo.equals(other$userInfo)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof VirtualUserOverviewDTO;
    }

    /**
     * Follows the same field order as equals so that equal objects share a hash. With every field
     * null: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, and further steps wrap around in int
     * arithmetic.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $globalStatus = this.getGlobalStatus();
        result = result * PRIME + ($globalStatus == null ? 43 : $globalStatus.hashCode());
        final Object $nickname = this.getNickname();
        result = result * PRIME + ($nickname == null ? 43 : $nickname.hashCode());
        final Object $headImg = this.getHeadImg();
        result = result * PRIME + ($headImg == null ? 43 : $headImg.hashCode());
        final Object $userInfo = this.getUserInfo();
        result = result * PRIME + ($userInfo == null ? 43 : $userInfo.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        return result;
    }

    public String toString() {
        // Prints all six fields in declaration order, with nulls shown as the text null.
        return "VirtualUserOverviewDTO(id=" + this.getId() + ", nickname=" + this.getNickname() + ", headImg=" + this.getHeadImg() + ", userInfo=" + this.getUserInfo() + ", areaCode=" + this.getAreaCode() + ", globalStatus=" + this.getGlobalStatus() + ")";
    }
}
