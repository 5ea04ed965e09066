/*
 * Carries one row of a reply list aimed at virtual accounts. It pairs the reply and the user who
 * wrote it with the news item it sits under, the receiving virtual account with its area names,
 * and whether and how the reply was answered. Values move only through plain getters and setters.
 * Equals and hashCode both use all eleven fields in the same order, and toString prints them in
 * declaration order.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "马甲号评论列表")
public class VirtualReplyDTO {
    @ApiModelProperty(value = "评论id")
    private Long id;

    @ApiModelProperty(value = "帖子id")
    private Long newsId;

    @ApiModelProperty(value = "帖子标题")
    private String newsTitle;

    @ApiModelProperty(value = "接受马甲号昵称")
    private String virtualNickName;

    @ApiModelProperty(value = "接受马甲号id")
    private Long virtualUserId;

    @ApiModelProperty(value = "评论用户昵称")
    private String userNickName;

    /**
     * The API model marks only userId as required. The class itself does not enforce this:
     * setUserId accepts null, and equals and hashCode treat it like any other field.
     */
    @ApiModelProperty(value = "评论用户id", required = true)
    private Long userId;

    /**
     * 0 means not answered and 1 means answered. The class does not tie replyContent or replyTime
     * to this value; the caller keeps the three consistent.
     */
    @ApiModelProperty(value = "是否回复 0: 未回复 1: 已回复", example = "0")
    private Integer replyStatus;

    @ApiModelProperty("回复内容")
    private String replyContent;

    /**
     * The time is kept as text, so equality compares the exact string: two different formattings
     * of the same moment are unequal.
     */
    @ApiModelProperty("回复时间")
    private String replyTime;

    /**
     * 马甲号投放地区信息
     */
    @ApiModelProperty(value = "马甲号投放地区信息")
    private String virtualAreaNames;

    public Long getId() {
        return id;
    }

    public Long getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getVirtualNickName() {
        return virtualNickName;
    }

    public Long getVirtualUserId() {
        return virtualUserId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getReplyStatus() {
        return replyStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getVirtualAreaNames() {
        return virtualAreaNames;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setVirtualNickName(String virtualNickName) {
        this.virtualNickName = virtualNickName;
    }

    public void setVirtualUserId(Long virtualUserId) {
        this.virtualUserId = virtualUserId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Accepts any Integer, including null and values other than 0 and 1.
     */
    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setVirtualAreaNames(String virtualAreaNames) {
        this.virtualAreaNames = virtualAreaNames;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof VirtualReplyDTO)) return false;
        final VirtualReplyDTO other = (VirtualReplyDTO) o;
        // Symmetry guard: if the other object belongs to a subclass whose canEqual rejects this
        // class, the objects are unequal even when all fields match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The numeric ids are checked first and the strings after. The order only decides how soon
        // a mismatch returns false, not the outcome.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$newsId = this.getNewsId();
        final Object other$newsId = other.getNewsId();
        if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
        final Object this$virtualUserId = this.getVirtualUserId();
        final Object other$virtualUserId = other.getVirtualUserId();
        if (this$virtualUserId == null ? other$virtualUserId != null : !this$virtualUserId.equals(other$virtualUserId))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$replyStatus = this.getReplyStatus();
        final Object other$replyStatus = other.getReplyStatus();
        // Integer.equals is used here, so a null status never equals 0 and 0 never equals 1.
        if (this$replyStatus == null ? other$replyStatus != null : !this$replyStatus.equals(other$replyStatus))
            return false;
        final Object this$newsTitle = this.getNewsTitle();
        final Object other$newsTitle = other.getNewsTitle();
        if (this$newsTitle == null ? other$newsTitle != null : !this$newsTitle.equals(other$newsTitle)) return false;
        final Object this$virtualNickName = this.getVirtualNickName();
        final Object other$virtualNickName = other.getVirtualNickName();
        if (this$virtualNickName == null ? other$virtualNickName != null : !this$virtualNickName.equals(other$virtualNickName))
            return false;
        final Object this$userNickName = this.getUserNickName();
        final Object other$userNickName = other.getUserNickName();
        if (this$userNickName == null ? other$userNickName != null : !this$userNickName.equals(other$userNickName))
            return false;
        final Object this$replyContent = this.getReplyContent();
        final Object other$replyContent = other.getReplyContent();
        if (this$replyContent == null ? other$replyContent != null : !this$replyContent.equals(other$replyContent))
            return false;
        final Object this$replyTime = this.getReplyTime();
        final Object other$replyTime = other.getReplyTime();
        if (this$replyTime == null ? other$replyTime != null : !this$replyTime.equals(other$replyTime)) return false;
        final Object this$virtualAreaNames = this.getVirtualAreaNames();
        final Object other$virtualAreaNames = other.getVirtualAreaNames();
        // Area names are compared as one whole string, so the same areas listed in a different
        // order or with different separators make the objects unequal.
        if (this$virtualAreaNames == null ? other$virtualAreaNames != null : !this$virtualAreaNames.equals(other$virtualAreaNames))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this so that instances of the base class cannot
     * equal it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof VirtualReplyDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // The hash uses the same fields as equals, so equal objects always hash alike. A null
        // field adds 43: with only id set to 7, the first step gives 1*59+7=66 and the next null
        // gives 66*59+43=3937.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $newsId = this.getNewsId();
        result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
        final Object $virtualUserId = this.getVirtualUserId();
        result = result * PRIME + ($virtualUserId == null ? 43 : $virtualUserId.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $replyStatus = this.getReplyStatus();
        result = result * PRIME + ($replyStatus == null ? 43 : $replyStatus.hashCode());
        final Object $newsTitle = this.getNewsTitle();
        result = result * PRIME + ($newsTitle == null ? 43 : $newsTitle.hashCode());
        final Object $virtualNickName = this.getVirtualNickName();
        result = result * PRIME + ($virtualNickName == null ? 43 : $virtualNickName.hashCode());
        final Object $userNickName = this.getUserNickName();
        result = result * PRIME + ($userNickName == null ? 43 : $userNickName.hashCode());
        final Object $replyContent = this.getReplyContent();
        result = result * PRIME + ($replyContent == null ? 43 : $replyContent.hashCode());
        final Object $replyTime = this.getReplyTime();
        result = result * PRIME + ($replyTime == null ? 43 : $replyTime.hashCode());
        final Object $virtualAreaNames = this.getVirtualAreaNames();
        result = result * PRIME + ($virtualAreaNames == null ? 43 : $virtualAreaNames.hashCode());
        return result;
    }

    public String toString() {
        // Prints every field, including reply content and nicknames verbatim, so the output can be
        // long.
        return "VirtualReplyDTO(id=" + this.getId() + ", newsId=" + this.getNewsId() + ", newsTitle=" + this.getNewsTitle() + ", virtualNickName=" + this.getVirtualNickName() + ", virtualUserId=" + this.getVirtualUserId() + ", userNickName=" + this.getUserNickName() + ", userId=" + this.getUserId() + ", replyStatus=" + this.getReplyStatus() + ", replyContent=" + this.getReplyContent() + ", replyTime=" + this.getReplyTime() + ", virtualAreaNames=" + this.getVirtualAreaNames() + ")";
    }
}
