/*
 * A mutable bean that pairs a post id with an origin URL and a destination URL, extending
 * BaseBean. Equality, hashing and toString use only these three fields and never call the
 * superclass versions, so two instances that differ only in inherited state still compare equal.
 */
package com.zennerix.localnews.news.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "视频转码映射")
public class TranscodeMap extends BaseBean {

    @ApiModelProperty("帖子ID")
    private Long postId;

    @ApiModelProperty("视频源地址")
    private String originUrl;

    @ApiModelProperty("视频转码地址")
    private String destUrl;

	public Long getPostId() {
		return postId;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public String getDestUrl() {
		return destUrl;
	}

	public void setPostId(Long postId) {
		this.postId = postId;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	public void setDestUrl(String destUrl) {
		this.destUrl = destUrl;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof TranscodeMap))
			return false;
		final TranscodeMap other = (TranscodeMap) o;
		// Checking the other side's canEqual keeps equals symmetric when a subclass narrows
		// canEqual.
		if (!other.canEqual((Object) this))
			return false;
		final Object this$postId = this.getPostId();
		final Object other$postId = other.getPostId();
		// Null-safe: two null ids match, a null and a non-null id do not.
		if (this$postId == null ? other$postId != null : !this$postId.equals(other$postId))
			return false;
		final Object this$originUrl = this.getOriginUrl();
		final Object other$originUrl = other.getOriginUrl();
		if (this$originUrl == null ? other$originUrl != null : !this$originUrl.equals(other$originUrl))
			return false;
		final Object this$destUrl = this.getDestUrl();
		final Object other$destUrl = other.getDestUrl();
		if (this$destUrl == null ? other$destUrl != null : !this$destUrl.equals(other$destUrl))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof TranscodeMap;
	}

	@Override
	public int hashCode() {
		// Folds fields as result * 59 + hash, null giving 43; postId 5L with both URLs null gives
		// 64, then 64 * 59 + 43 = 3819, then 3819 * 59 + 43 = 225364.
		final int PRIME = 59;
		int result = 1;
		final Object $postId = this.getPostId();
		result = result * PRIME + ($postId == null ? 43 : $postId.hashCode());
		final Object $originUrl = this.getOriginUrl();
		result = result * PRIME + ($originUrl == null ? 43 : $originUrl.hashCode());
		final Object $destUrl = this.getDestUrl();
		result = result * PRIME + ($destUrl == null ? 43 : $destUrl.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Null fields appear as "null" in the output.
		return "TranscodeMap(postId=" + this.getPostId() + ", originUrl=" + this.getOriginUrl()
				+ ", destUrl=" + this.getDestUrl() + ")";
	}

}
