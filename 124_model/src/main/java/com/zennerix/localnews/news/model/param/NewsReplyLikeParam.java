/*
 * Carries one like or unlike action on a reply: the reply, the acting user, the parent item, the
 * action code and an area code. Plain accessors store values unchecked. Hand-written equals,
 * hashCode and toString cover all five fields, and equals and hashCode agree on them.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 新闻回复点赞基本实体
 */
@ApiModel(description = "新闻回复点赞参数")
public class NewsReplyLikeParam {

	@ApiModelProperty("回复id")
	private Long replyId;

	@ApiModelProperty("用户id")
	private Long userId;

	@ApiModelProperty("新闻id | 帖子id | 小视频id")
	private Long newsId;

	/**
	 * Primitive int, so it reads 0, the cancel code, when the value is never set. An unrecognised
	 * number is stored as given.
	 */
	@ApiModelProperty("1:点赞 0:取消点赞")
	private int type ;
	
	@ApiModelProperty("地区编码")
	private String areaCode;

	public Long getReplyId() {
		return replyId;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getNewsId() {
		return newsId;
	}

	public int getType() {
		return type;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Compares the primitive type by value first, then the four boxed fields with null-safe
	 * checks. It returns false at the first difference.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof NewsReplyLikeParam)) return false;
		final NewsReplyLikeParam other = (NewsReplyLikeParam) o;
		// Calling the other side's canEqual keeps equality symmetric if a subclass narrows
		// canEqual to its own type.
		if (!other.canEqual((Object) this)) return false;
		if (this.getType() != other.getType()) return false;
		final Object this$replyId = this.getReplyId();
		final Object other$replyId = other.getReplyId();
		if (this$replyId == null ? other$replyId != null : !this$replyId.equals(other$replyId)) return false;
		final Object this$userId = this.getUserId();
		final Object other$userId = other.getUserId();
		if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
		final Object this$newsId = this.getNewsId();
		final Object other$newsId = other.getNewsId();
		if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
		final Object this$areaCode = this.getAreaCode();
		final Object other$areaCode = other.getAreaCode();
		if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof NewsReplyLikeParam;
	}

	/**
	 * Starts at 1 and adds type directly as an int. Each boxed field then adds its hash, or 43
	 * when null.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// Worked example: with type 1 this step gives 1*59+1 = 60. A null replyId next gives
		// 60*59+43 = 3583.
		result = result * PRIME + this.getType();
		final Object $replyId = this.getReplyId();
		result = result * PRIME + ($replyId == null ? 43 : $replyId.hashCode());
		final Object $userId = this.getUserId();
		result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
		final Object $newsId = this.getNewsId();
		result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
		final Object $areaCode = this.getAreaCode();
		result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints all five fields in declaration order, with nulls shown as "null".
		return "NewsReplyLikeParam(replyId=" + this.getReplyId() + ", userId=" + this.getUserId() + ", newsId=" + this.getNewsId() + ", type=" + this.getType() + ", areaCode=" + this.getAreaCode() + ")";
	}
}
