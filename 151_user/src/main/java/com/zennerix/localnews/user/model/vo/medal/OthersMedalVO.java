/*
 * Holds another user's id, avatar, nickname, medal count and lists of achievement and custom
 * medals. It has the same six fields as the class for the caller's own medals but is a separate
 * type, with no conversion between the two here. Fields are set and read directly without checks,
 * and medalNum is not derived from the lists. equals, hashCode and toString each walk all six
 * fields in declaration order.
 */
package com.zennerix.localnews.user.model.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "其他用户的勋章信息VO")
public class OthersMedalVO {

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "用户头像")
    private String headImg;

    @ApiModelProperty(value = "用户昵称")
    private String nickname;

    /**
     * Stored as given; nothing here compares it with the number of entries in either list.
     */
    @ApiModelProperty(value = "用户获得勋章的数量")
    private Integer medalNum;

    @ApiModelProperty(value = "成就勋章列表")
    private List<SingleAchievementMedalBaseVO> achievementMedalList;

    /**
     * Held by reference from the setter, so changes made later to the caller's list also change
     * this object's state and hash.
     */
    @ApiModelProperty(value = "定制勋章列表")
    private List<SingleCustomMedalBaseVO> customMedalList;

    public Long getUserId() {
        return userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getMedalNum() {
        return medalNum;
    }

    public List<SingleAchievementMedalBaseVO> getAchievementMedalList() {
        return achievementMedalList;
    }

    public List<SingleCustomMedalBaseVO> getCustomMedalList() {
        return customMedalList;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setHeadImg(final String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setMedalNum(final Integer medalNum) {
        this.medalNum = medalNum;
    }

    public void setAchievementMedalList(final List<SingleAchievementMedalBaseVO> achievementMedalList) {
        this.achievementMedalList = achievementMedalList;
    }

    public void setCustomMedalList(final List<SingleCustomMedalBaseVO> customMedalList) {
        this.customMedalList = customMedalList;
    }

    /**
     * Matches only another OthersMedalVO, never a MyMedalVO with the same data, and only when
     * every field is equal with null matching null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OthersMedalVO)) {
            return false;
        }
        OthersMedalVO other = (OthersMedalVO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisUserId = getUserId();
        Object otherUserId = other.getUserId();
        if (thisUserId == null ? otherUserId != null : !thisUserId.equals(otherUserId)) {
            return false;
        }
        Object thisHeadImg = getHeadImg();
        Object otherHeadImg = other.getHeadImg();
        if (thisHeadImg == null ? otherHeadImg != null : !thisHeadImg.equals(otherHeadImg)) {
            return false;
        }
        Object thisNickname = getNickname();
        Object otherNickname = other.getNickname();
        if (thisNickname == null ? otherNickname != null : !thisNickname.equals(otherNickname)) {
            return false;
        }
        Object thisMedalNum = getMedalNum();
        Object otherMedalNum = other.getMedalNum();
        if (thisMedalNum == null ? otherMedalNum != null : !thisMedalNum.equals(otherMedalNum)) {
            return false;
        }
        Object thisAchievementMedalList = getAchievementMedalList();
        Object otherAchievementMedalList = other.getAchievementMedalList();
        // Lists match only when they have the same size and equal elements at every index, so
        // order matters.
        if (thisAchievementMedalList == null ? otherAchievementMedalList != null : !thisAchievementMedalList.equals(otherAchievementMedalList)) {
            return false;
        }
        Object thisCustomMedalList = getCustomMedalList();
        Object otherCustomMedalList = other.getCustomMedalList();
        if (thisCustomMedalList == null ? otherCustomMedalList != null : !thisCustomMedalList.equals(otherCustomMedalList)) {
            return false;
        }
        return true;
    }

    /**
     * Called on the other object from equals; a subclass that narrows this to its own type keeps
     * equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OthersMedalVO;
    }

    /**
     * Each field hash is folded as result * 59 + hash, with 43 for null, so an object whose fields
     * are all null hashes the same every time, and mutating a list after insertion into a hash set
     * moves its bucket.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object thisUserId = getUserId();
        result = result * 59 + (thisUserId == null ? 43 : thisUserId.hashCode());
        Object thisHeadImg = getHeadImg();
        result = result * 59 + (thisHeadImg == null ? 43 : thisHeadImg.hashCode());
        Object thisNickname = getNickname();
        result = result * 59 + (thisNickname == null ? 43 : thisNickname.hashCode());
        Object thisMedalNum = getMedalNum();
        result = result * 59 + (thisMedalNum == null ? 43 : thisMedalNum.hashCode());
        Object thisAchievementMedalList = getAchievementMedalList();
        result = result * 59 + (thisAchievementMedalList == null ? 43 : thisAchievementMedalList.hashCode());
        Object thisCustomMedalList = getCustomMedalList();
        result = result * 59 + (thisCustomMedalList == null ? 43 : thisCustomMedalList.hashCode());
        return result;
    }

    /**
     * Null lists print as null, while empty lists print as [].
     */
    @Override
    public String toString() {
        return "OthersMedalVO(userId=" + getUserId() + ", headImg=" + getHeadImg() + ", nickname=" + getNickname() + ", medalNum=" + getMedalNum() + ", achievementMedalList=" + getAchievementMedalList() + ", customMedalList=" + getCustomMedalList() + ")";
    }

}
