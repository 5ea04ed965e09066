/*
 * Paged input for reading the replies to one item, with an optional user id, a sort code and an
 * area code. It also has a replyIds list that Jackson neither reads nor writes, so only code can
 * fill it. equals and hashCode build on PageParam's own versions and then add this class's five
 * fields, which differs from the other parameter classes here.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.zennerix.newidea.component.vo.PageParam;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 新闻查评论请求实体
 */
@ApiModel(description = "获取用户评论时时传入的参数")
public class NewsReplyParam extends PageParam implements INewsIdSharding {

	@ApiModelProperty("新闻id | 小视频id | 帖子id")
	private Long newsId;

	@ApiModelProperty("用户id")
	private Long userId;
	
	/**
	 * Boxed Byte, so a null value means no sort code was sent. Codes outside 0 and 1 are stored as
	 * given.
	 */
	@ApiModelProperty("排序规则 0,按最热  1.按最新")
	private Byte sortRule;
	
	@ApiModelProperty("地区码")
	private String areaCode;

	/**
	 * id集合
	 * 查询子评论使用
	 */
	@JsonIgnore
	private List<Long> replyIds;
	
	public Long getNewsId() {
		return newsId;
	}

	public void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Byte getSortRule() {
		return sortRule;
	}

	public void setSortRule(Byte sortRule) {
		this.sortRule = sortRule;
	}

	/**
	 * Checks type compatibility first, then PageParam's equality, then the five local fields. Any
	 * step that fails returns false at once.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof NewsReplyParam)) return false;
		final NewsReplyParam other = (NewsReplyParam) o;
		if (!other.canEqual((Object) this)) return false;
		// The result depends on PageParam's equals. Only when it passes are this class's fields
		// compared.
		if (!super.equals(o)) return false;
		final Object this$newsId = this.getNewsId();
		final Object other$newsId = other.getNewsId();
		if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
		final Object this$userId = this.getUserId();
		final Object other$userId = other.getUserId();
		if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
		final Object this$sortRule = this.getSortRule();
		final Object other$sortRule = other.getSortRule();
		if (this$sortRule == null ? other$sortRule != null : !this$sortRule.equals(other$sortRule)) return false;
		final Object this$areaCode = this.getAreaCode();
		final Object other$areaCode = other.getAreaCode();
		if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
		final Object this$replyIds = this.getReplyIds();
		final Object other$replyIds = other.getReplyIds();
		// List.equals compares elements in order, so the same ids in a different order make the
		// objects unequal.
		if (this$replyIds == null ? other$replyIds != null : !this$replyIds.equals(other$replyIds)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof NewsReplyParam;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		// Seeding with super.hashCode() keeps the hash in step with the super.equals check above.
		int result = super.hashCode();
		final Object $newsId = this.getNewsId();
		result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
		final Object $userId = this.getUserId();
		result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
		final Object $sortRule = this.getSortRule();
		result = result * PRIME + ($sortRule == null ? 43 : $sortRule.hashCode());
		final Object $areaCode = this.getAreaCode();
		result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
		final Object $replyIds = this.getReplyIds();
		// A null list adds 43, while an empty list adds its own hash of 1, so null and empty hash
		// differently.
		result = result * PRIME + ($replyIds == null ? 43 : $replyIds.hashCode());
		return result;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public List<Long> getReplyIds() {
		return replyIds;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Marking the setter as well as the field keeps replyIds out of Jackson deserialisation.
	 */
	@JsonIgnore
	public void setReplyIds(List<Long> replyIds) {
		this.replyIds = replyIds;
	}

	@Override
	public String toString() {
		// Prints only this class's five fields, so PageParam's paging values do not show up here.
		return "NewsReplyParam(newsId=" + this.getNewsId() + ", userId=" + this.getUserId() + ", sortRule=" + this.getSortRule() + ", areaCode=" + this.getAreaCode() + ", replyIds=" + this.getReplyIds() + ")";
	}
}
