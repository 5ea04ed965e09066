/*
 * A mutable view object holding a name, a count, an integer type code, two URL strings and a
 * TopicCrumbsExtData extension, exposed through plain getters and setters and described to Swagger
 * by annotations. Equality, hashing and toString all read the same six fields through the getters,
 * so they stay consistent: two instances are equal exactly when every field matches, compared
 * null-safely.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.news.model.vo.topic.TopicCrumbsExtData;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("本地圈面包块视图对象")
public class LocalCrumbs {

    @ApiModelProperty("话题广场名称")
    private String name;

    @ApiModelProperty("最新消息条数")
    private Long latestCount = 0L;

    /**
     * The example text only feeds the API description; setType accepts any Integer, null included.
     */
    @ApiModelProperty(value = "面包块类型", example = "1:话题广场，2：同城交友")
    private Integer type;

    @ApiModelProperty("点击面包块跳转地址")
    private String jumpUrl;

    @ApiModelProperty("面包块的背景图片地址")
    private String backgroundImgUrl;
    
    @ApiModelProperty("话题广场扩展信息")
    private TopicCrumbsExtData extData;

	public String getName() {
		return name;
	}

	public Long getLatestCount() {
		return latestCount;
	}

	public Integer getType() {
		return type;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getBackgroundImgUrl() {
		return backgroundImgUrl;
	}

	public TopicCrumbsExtData getExtData() {
		return extData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLatestCount(Long latestCount) {
		this.latestCount = latestCount;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setBackgroundImgUrl(String backgroundImgUrl) {
		this.backgroundImgUrl = backgroundImgUrl;
	}

	public void setExtData(TopicCrumbsExtData extData) {
		this.extData = extData;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof LocalCrumbs))
			return false;
		final LocalCrumbs other = (LocalCrumbs) o;
		// Asking the other object's canEqual as well keeps equality symmetric if a subclass
		// overrides canEqual to reject plain LocalCrumbs.
		if (!other.canEqual((Object) this))
			return false;
		final Object this$latestCount = this.getLatestCount();
		final Object other$latestCount = other.getLatestCount();
		// Null-safe comparison: two nulls match, while null against non-null fails.
		if (this$latestCount == null ? other$latestCount != null
				: !this$latestCount.equals(other$latestCount))
			return false;
		final Object this$type = this.getType();
		final Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type))
			return false;
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name))
			return false;
		final Object this$jumpUrl = this.getJumpUrl();
		final Object other$jumpUrl = other.getJumpUrl();
		if (this$jumpUrl == null ? other$jumpUrl != null : !this$jumpUrl.equals(other$jumpUrl))
			return false;
		final Object this$backgroundImgUrl = this.getBackgroundImgUrl();
		final Object other$backgroundImgUrl = other.getBackgroundImgUrl();
		if (this$backgroundImgUrl == null ? other$backgroundImgUrl != null
				: !this$backgroundImgUrl.equals(other$backgroundImgUrl))
			return false;
		final Object this$extData = this.getExtData();
		final Object other$extData = other.getExtData();
		// extData is compared with TopicCrumbsExtData.equals, so this result depends on how that
		// type defines equality.
		if (this$extData == null ? other$extData != null : !this$extData.equals(other$extData))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof LocalCrumbs;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result * 59 + its hash, with null contributing 43, in the same
		// order that equals checks them; for example latestCount 0L (hash 0) gives 1 * 59 + 0 =
		// 59, then a null type gives 59 * 59 + 43 = 3524.
		final int PRIME = 59;
		int result = 1;
		final Object $latestCount = this.getLatestCount();
		result = result * PRIME + ($latestCount == null ? 43 : $latestCount.hashCode());
		final Object $type = this.getType();
		result = result * PRIME + ($type == null ? 43 : $type.hashCode());
		final Object $name = this.getName();
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $jumpUrl = this.getJumpUrl();
		result = result * PRIME + ($jumpUrl == null ? 43 : $jumpUrl.hashCode());
		final Object $backgroundImgUrl = this.getBackgroundImgUrl();
		result = result * PRIME + ($backgroundImgUrl == null ? 43 : $backgroundImgUrl.hashCode());
		final Object $extData = this.getExtData();
		result = result * PRIME + ($extData == null ? 43 : $extData.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// String concatenation prints null fields as "null" and renders extData through its own
		// toString.
		return "LocalCrumbs(name=" + this.getName() + ", latestCount=" + this.getLatestCount()
				+ ", type=" + this.getType() + ", jumpUrl=" + this.getJumpUrl()
				+ ", backgroundImgUrl=" + this.getBackgroundImgUrl() + ", extData="
				+ this.getExtData() + ")";
	}

}
