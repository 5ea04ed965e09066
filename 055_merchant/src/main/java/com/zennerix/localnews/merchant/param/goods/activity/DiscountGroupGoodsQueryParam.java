/*
 * Carries the request filters for a discount group-buy goods lookup: area code, query type, user
 * id and industry id, each a nullable wrapper with a plain getter and setter. Equality, hashing
 * and the text form all read the four fields through their getters in the same fixed order. A new
 * field therefore has to be added to equals, hashCode and toString together, so that equal objects
 * keep equal hashes.
 */
package com.zennerix.localnews.merchant.param.goods.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 优惠团购商品查询参数
 */
@ApiModel("优惠团购商品查询入参")
public class DiscountGroupGoodsQueryParam {
    /**
     * 区域编码
     */
    @ApiModelProperty("区域编码")
    private String areaCode;
    /**
     * 查询类型 0:返回前三个 1:无限制
     */
    @ApiModelProperty("查询商品类型0返回3个，1返回所有")
    private Integer queryType;

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("行业id")
    private Long industryId;

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getQueryType() {
        return queryType;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getIndustryId() {
        return industryId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setIndustryId(Long industryId) {
        this.industryId = industryId;
    }

    @Override
    public boolean equals(Object o) {
        // A same reference returns true at once, and the instanceof test rejects null and
        // unrelated types before the cast.
        if (o == this) return true;
        if (!(o instanceof DiscountGroupGoodsQueryParam)) return false;
        final DiscountGroupGoodsQueryParam other = (DiscountGroupGoodsQueryParam) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse a plain instance and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        // This is a null-safe match: two nulls count as equal, a null against a value does not,
        // and otherwise the wrapper's own equals decides.
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$queryType = this.getQueryType();
        final Object other$queryType = other.getQueryType();
        if (this$queryType == null ? other$queryType != null : !this$queryType.equals(other$queryType)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$industryId = this.getIndustryId();
        final Object other$industryId = other.getIndustryId();
        if (this$industryId == null ? other$industryId != null : !this$industryId.equals(other$industryId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DiscountGroupGoodsQueryParam;
    }

    @Override
    public int hashCode() {
        // Each field is folded into a running total that is multiplied by 59, with 43 standing for
        // null. With every field null the steps give 102, 6061, 357642 and finally 21100921. Int
        // overflow simply wraps, so the result stays deterministic.
        final int PRIME = 59;
        int result = 1;
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $queryType = this.getQueryType();
        result = result * PRIME + ($queryType == null ? 43 : $queryType.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $industryId = this.getIndustryId();
        result = result * PRIME + ($industryId == null ? 43 : $industryId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DiscountGroupGoodsQueryParam(areaCode=" + this.getAreaCode() + ", queryType=" + this.getQueryType() + ", userId=" + this.getUserId() + ", industryId=" + this.getIndustryId() + ")";
    }
}
