/*
 * Holds what an admin sends to post a reply as a bot account. The fields are the parent comment,
 * the target news item, the reply text, the bot account's ID, avatar and nickname, and an optional
 * reply time bound from a formatted string. The class only stores the values and validates none of
 * them, so required fields can arrive null. equals, hashCode and toString cover all seven fields
 * in declaration order, and no parent class contributes state here.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel(description = "评论回复参数")
public class CommentReplyParam {
	
	@ApiModelProperty("上级评论id")
	private Long parentReplyId;

	@ApiModelProperty("新闻id")
	private Long newsId;

	@ApiModelProperty("评论内容")
	private String replyContent;

	/**
	 * Identifies the bot account under which the reply is posted. The head image and nickname
	 * fields beside it travel separately, so nothing ties them to this ID.
	 */
	@ApiModelProperty("马甲号用户id")
	private Long virtualUserId;

	@ApiModelProperty("马甲号用户头像")
	private String virtualHeadImg;

	@ApiModelProperty("马甲号用户昵称")
	private String virtualNickName;
	
	/**
	 * Spring converts a string written as year-month-day hour:minute:second into a Date. A
	 * mismatched layout is a binding error rather than a null value, while an omitted parameter
	 * leaves the field null.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty("评论回复时间")
	private Date replyTime;

	public Long getParentReplyId() {
		return parentReplyId;
	}

	public Long getNewsId() {
		return newsId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public Long getVirtualUserId() {
		return virtualUserId;
	}

	public String getVirtualHeadImg() {
		return virtualHeadImg;
	}

	public String getVirtualNickName() {
		return virtualNickName;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public void setParentReplyId(Long parentReplyId) {
		this.parentReplyId = parentReplyId;
	}

	public void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setVirtualUserId(Long virtualUserId) {
		this.virtualUserId = virtualUserId;
	}

	public void setVirtualHeadImg(String virtualHeadImg) {
		this.virtualHeadImg = virtualHeadImg;
	}

	public void setVirtualNickName(String virtualNickName) {
		this.virtualNickName = virtualNickName;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	@Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentReplyParam)) return false;
        final CommentReplyParam other = (CommentReplyParam) o;
        // The other side's canEqual is checked so that equality stays symmetric if a subclass
        // narrows it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$parentReplyId = this.getParentReplyId();
        final Object other$parentReplyId = other.getParentReplyId();
        if (this$parentReplyId == null ? other$parentReplyId != null : !this$parentReplyId.equals(other$parentReplyId))
            return false;
        final Object this$newsId = this.getNewsId();
        final Object other$newsId = other.getNewsId();
        if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
        final Object this$replyContent = this.getReplyContent();
        final Object other$replyContent = other.getReplyContent();
        // String.equals is case-sensitive and exact, so replies differing only in whitespace are
        // not equal.
        if (this$replyContent == null ? other$replyContent != null : !this$replyContent.equals(other$replyContent))
            return false;
        final Object this$virtualUserId = this.getVirtualUserId();
        final Object other$virtualUserId = other.getVirtualUserId();
        if (this$virtualUserId == null ? other$virtualUserId != null : !this$virtualUserId.equals(other$virtualUserId))
            return false;
        final Object this$virtualHeadImg = this.getVirtualHeadImg();
        final Object other$virtualHeadImg = other.getVirtualHeadImg();
        if (this$virtualHeadImg == null ? other$virtualHeadImg != null : !this$virtualHeadImg.equals(other$virtualHeadImg))
            return false;
        final Object this$virtualNickName = this.getVirtualNickName();
        final Object other$virtualNickName = other.getVirtualNickName();
        if (this$virtualNickName == null ? other$virtualNickName != null : !this$virtualNickName.equals(other$virtualNickName))
            return false;
        final Object this$replyTime = this.getReplyTime();
        final Object other$replyTime = other.getReplyTime();
        // Compares the millisecond instants held by the two Dates. Two values differing only in
        // milliseconds are unequal even if they print alike.
        if (this$replyTime == null ? other$replyTime != null : !this$replyTime.equals(other$replyTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CommentReplyParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $parentReplyId = this.getParentReplyId();
        // Each field folds in as result*59 plus its hash, and a null field adds 43. With only
        // newsId null, the first two steps begin from the parent reply ID's hash h: h+59 after the
        // first, then (h+59)*59+43 after the second.
        result = result * PRIME + ($parentReplyId == null ? 43 : $parentReplyId.hashCode());
        final Object $newsId = this.getNewsId();
        result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
        final Object $replyContent = this.getReplyContent();
        result = result * PRIME + ($replyContent == null ? 43 : $replyContent.hashCode());
        final Object $virtualUserId = this.getVirtualUserId();
        result = result * PRIME + ($virtualUserId == null ? 43 : $virtualUserId.hashCode());
        final Object $virtualHeadImg = this.getVirtualHeadImg();
        result = result * PRIME + ($virtualHeadImg == null ? 43 : $virtualHeadImg.hashCode());
        final Object $virtualNickName = this.getVirtualNickName();
        result = result * PRIME + ($virtualNickName == null ? 43 : $virtualNickName.hashCode());
        final Object $replyTime = this.getReplyTime();
        result = result * PRIME + ($replyTime == null ? 43 : $replyTime.hashCode());
        // The same fields that equals compares feed this value, so equal objects hash alike and
        // stay findable in hash-based collections.
        return result;
    }

    @Override
    public String toString() {
        // Writes out the reply text and the bot-account details in full. Logging this object
        // exposes them.
        return "CommentReplyParam(parentReplyId=" + this.getParentReplyId() + ", newsId=" + this.getNewsId() + ", replyContent=" + this.getReplyContent() + ", virtualUserId=" + this.getVirtualUserId() + ", virtualHeadImg=" + this.getVirtualHeadImg() + ", virtualNickName=" + this.getVirtualNickName() + ", replyTime=" + this.getReplyTime() + ")";
    }
}
