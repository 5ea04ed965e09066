/*
 * Carries response data about the inviting user of one account: two nullable Boolean flags,
 * becomeTalent and hasInvite, plus the inviter's head image, username and Long user id. All five
 * are plain fields with getters and setters, and no link between them is enforced here, so setting
 * hasInvite to false does not clear the three invite fields; whatever fills the object must keep
 * them consistent. equals, hashCode and toString share one field order and must change together
 * when a field is added.
 */
package com.zennerix.localnews.user.model.vo.talent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("达人邀请人相关信息")
public class TalentInviteVO {

    /**
     * Boolean wrappers give three states: null means the flag was never set and matches only
     * another null in equals, while true and false compare through Boolean.equals.
     */
    @ApiModelProperty("是否已经是达人,true已经是达人，false不是达人")
    private Boolean becomeTalent;

    /**
     * 是否有邀请人
     */
    @ApiModelProperty("是否有邀请人，true有邀请人，false没有邀请人")
    private Boolean hasInvite;

    /**
     * 邀请人头像
     */
    @ApiModelProperty("邀请人的头像")
    private String inviteHeadImg;

    /**
     * 邀请用户名
     */
    @ApiModelProperty("邀请用户名")
    private String inviteUsername;

    /**
     * 邀请用户id
     */
    @ApiModelProperty("邀请用户id")
    private Long inviteUserId;

    /**
     * Because the field is a Boolean wrapper, the get prefix is the one JavaBeans introspection
     * recognizes; an is-prefixed accessor is only picked up for primitive boolean.
     */
    public Boolean getBecomeTalent() {
        return becomeTalent;
    }

    public Boolean getHasInvite() {
        return hasInvite;
    }

    public String getInviteHeadImg() {
        return inviteHeadImg;
    }

    public String getInviteUsername() {
        return inviteUsername;
    }

    public Long getInviteUserId() {
        return inviteUserId;
    }

    public void setBecomeTalent(final Boolean becomeTalent) {
        this.becomeTalent = becomeTalent;
    }

    public void setHasInvite(final Boolean hasInvite) {
        this.hasInvite = hasInvite;
    }

    public void setInviteHeadImg(final String inviteHeadImg) {
        this.inviteHeadImg = inviteHeadImg;
    }

    public void setInviteUsername(final String inviteUsername) {
        this.inviteUsername = inviteUsername;
    }

    public void setInviteUserId(final Long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    /**
     * Compares the five fields in declaration order and returns false at the first pair that
     * differs, treating two nulls as a match; the Long id goes through Long.equals, so ids equal
     * in value match even when they are distinct boxed objects.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TalentInviteVO)) {
            return false;
        }
        TalentInviteVO other = (TalentInviteVO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$becomeTalent = this.getBecomeTalent();
        Object other$becomeTalent = other.getBecomeTalent();
        if (this$becomeTalent == null ? other$becomeTalent != null : !this$becomeTalent.equals(other$becomeTalent)) {
            return false;
        }
        Object this$hasInvite = this.getHasInvite();
        Object other$hasInvite = other.getHasInvite();
        if (this$hasInvite == null ? other$hasInvite != null : !this$hasInvite.equals(other$hasInvite)) {
            return false;
        }
        Object this$inviteHeadImg = this.getInviteHeadImg();
        Object other$inviteHeadImg = other.getInviteHeadImg();
        if (this$inviteHeadImg == null ? other$inviteHeadImg != null : !this$inviteHeadImg.equals(other$inviteHeadImg)) {
            return false;
        }
        Object this$inviteUsername = this.getInviteUsername();
        Object other$inviteUsername = other.getInviteUsername();
        if (this$inviteUsername == null ? other$inviteUsername != null : !this$inviteUsername.equals(other$inviteUsername)) {
            return false;
        }
        Object this$inviteUserId = this.getInviteUserId();
        Object other$inviteUserId = other.getInviteUserId();
        if (this$inviteUserId == null ? other$inviteUserId != null : !this$inviteUserId.equals(other$inviteUserId)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TalentInviteVO;
    }

    /**
     * With becomeTalent TRUE (hash 1231) and the rest null, result runs 1290, 76153, 4493070,
     * 265091173 and then overflows to -1539489934; negative hash values are normal here.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $becomeTalent = this.getBecomeTalent();
        result = result * PRIME + ($becomeTalent == null ? 43 : $becomeTalent.hashCode());
        Object $hasInvite = this.getHasInvite();
        result = result * PRIME + ($hasInvite == null ? 43 : $hasInvite.hashCode());
        Object $inviteHeadImg = this.getInviteHeadImg();
        result = result * PRIME + ($inviteHeadImg == null ? 43 : $inviteHeadImg.hashCode());
        Object $inviteUsername = this.getInviteUsername();
        result = result * PRIME + ($inviteUsername == null ? 43 : $inviteUsername.hashCode());
        Object $inviteUserId = this.getInviteUserId();
        result = result * PRIME + ($inviteUserId == null ? 43 : $inviteUserId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TalentInviteVO(becomeTalent=" + this.getBecomeTalent() + ", hasInvite=" + this.getHasInvite() + ", inviteHeadImg=" + this.getInviteHeadImg() + ", inviteUsername=" + this.getInviteUsername() + ", inviteUserId=" + this.getInviteUserId() + ")";
    }
}
