/*
 * Wraps one ranked user whose shape depends on the ranking kind: forum posts, invites or
 * interactions. Each constructor fills exactly one of the three slots and leaves the other two
 * null, so a reader tells the kind by which getter returns non-null. Setters can fill further
 * slots later, so the one-slot rule holds only for freshly built instances. equals, hashCode and
 * toString cover all three slots.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "排行榜用户信息对象，不同的排行榜要求的字段均不同")
public class RankUserCompositeDTO {

    @ApiModelProperty(value = "FORUM:发帖排行榜的上榜用户信息")
    private ForumRankUserDTO forumRankUser;

    @ApiModelProperty(value = "INVITE:收徒排行榜的上榜用户信息")
    private InviteRankUserDTO inviteRankUser;

    @ApiModelProperty(value = "INTERACT:互动排行榜的上榜用户信息")
    private InteractRankUserDTO interactRankUser;

    /**
     * There is no no-argument constructor, so every instance starts from one of these three. A
     * bare null argument is ambiguous between the overloads and does not compile without a cast.
     */
    public RankUserCompositeDTO(ForumRankUserDTO forumRankUser) {
        this.forumRankUser = forumRankUser;
    }

    public RankUserCompositeDTO(InviteRankUserDTO inviteRankUser) {
        this.inviteRankUser = inviteRankUser;
    }

    public RankUserCompositeDTO(InteractRankUserDTO interactRankUser) {
        this.interactRankUser = interactRankUser;
    }

    public ForumRankUserDTO getForumRankUser() {
        return forumRankUser;
    }

    public InviteRankUserDTO getInviteRankUser() {
        return inviteRankUser;
    }

    public InteractRankUserDTO getInteractRankUser() {
        return interactRankUser;
    }

    /**
     * Setting a slot does not clear the others, so a caller switching kinds must set the previous
     * slot to null itself.
     */
    public void setForumRankUser(ForumRankUserDTO forumRankUser) {
        this.forumRankUser = forumRankUser;
    }

    public void setInviteRankUser(InviteRankUserDTO inviteRankUser) {
        this.inviteRankUser = inviteRankUser;
    }

    public void setInteractRankUser(InteractRankUserDTO interactRankUser) {
        this.interactRankUser = interactRankUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RankUserCompositeDTO)) return false;
        final RankUserCompositeDTO other = (RankUserCompositeDTO) o;
        // Compares the three slots in order through each slot type's own equals and stops at the
        // first mismatch. Two wrappers holding different kinds are unequal because different slots
        // are populated.
        if (!other.canEqual((Object) this)) return false;
        final Object this$forumRankUser = this.getForumRankUser();
        final Object other$forumRankUser = other.getForumRankUser();
        if (this$forumRankUser == null ? other$forumRankUser != null : !this$forumRankUser.equals(other$forumRankUser))
            return false;
        final Object this$inviteRankUser = this.getInviteRankUser();
        final Object other$inviteRankUser = other.getInviteRankUser();
        if (this$inviteRankUser == null ? other$inviteRankUser != null : !this$inviteRankUser.equals(other$inviteRankUser))
            return false;
        final Object this$interactRankUser = this.getInteractRankUser();
        final Object other$interactRankUser = other.getInteractRankUser();
        if (this$interactRankUser == null ? other$interactRankUser != null : !this$interactRankUser.equals(other$interactRankUser))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RankUserCompositeDTO;
    }

    @Override
    public int hashCode() {
        // A freshly built wrapper has two null slots, and each adds 43. With only the interact
        // slot set to a value whose hash is h: 1 -> 102 -> 6061 -> 6061 * 59 + h = 357599 + h.
        final int PRIME = 59;
        int result = 1;
        final Object $forumRankUser = this.getForumRankUser();
        result = result * PRIME + ($forumRankUser == null ? 43 : $forumRankUser.hashCode());
        final Object $inviteRankUser = this.getInviteRankUser();
        result = result * PRIME + ($inviteRankUser == null ? 43 : $inviteRankUser.hashCode());
        final Object $interactRankUser = this.getInteractRankUser();
        result = result * PRIME + ($interactRankUser == null ? 43 : $interactRankUser.hashCode());
        return result;
    }

    public String toString() {
        return "RankUserCompositeDTO(forumRankUser=" + this.getForumRankUser() + ", inviteRankUser=" + this.getInviteRankUser() + ", interactRankUser=" + this.getInteractRankUser() + ")";
    }
}
