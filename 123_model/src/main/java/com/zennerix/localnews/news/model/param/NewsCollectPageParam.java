/*
 * Paging request for a user's saved news, short videos or posts, filtered by type and area code.
 * It extends PageParam for paging and implements IUserIdSharding through plain hand-written
 * accessors, with equals, hashCode and toString built only from the three fields declared here.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.common.vo.IUserIdSharding;
import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("新闻/帖子收藏请求参数实体")
public class NewsCollectPageParam extends PageParam implements IUserIdSharding {

    @ApiModelProperty("用户io")
    private Long userId;

    @ApiModelProperty("类型1.新闻 2.小视频 3.帖子")
    private Byte type;
    
    @ApiModelProperty("地区编码")
    private String areaCode;

	public Long getUserId() {
		return userId;
	}

	public Byte getType() {
		return type;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
        if (!(o instanceof NewsCollectPageParam)) return false;
        final NewsCollectPageParam other = (NewsCollectPageParam) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        return true;
	}

	/**
	 * Subclasses that add state can override this to return false for other types, keeping them
	 * unequal to this class.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof NewsCollectPageParam;
	}

	@Override
	public int hashCode() {
		// Folds the same three fields into the hash, using multiplier 59 and 43 for null, so it
		// agrees with equals; when all three are null the result is ((1*59+43)*59+43)*59+43 =
		// 357642.
		final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        return result;
	}

	@Override
	public String toString() {
		// Prints only the three declared fields and no inherited paging values.
		return "NewsCollectPageParam(userId=" + this.getUserId() + ", type=" + this.getType() + ", areaCode=" + this.getAreaCode() + ")";
	}
}
