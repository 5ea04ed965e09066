/*
 * Carries the parameters of a member-day goods query: a calendar day, a weekday number, an area
 * code and a query type that selects which slice of results to return. It also holds optional
 * filters for industry, user, per-page goods counts and a sub-type tab. When Spring binds it from
 * a request, the date is parsed by pattern and three fields are checked by Bean Validation once
 * the object is validated. equals, canEqual, hashCode and toString treat all nine fields as the
 * object's value.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description 会员日的商品查询DTO
 */
@ApiModel("会员日商品查询DTO")
public class MemberDayGoodsQueryDTO {
    @ApiModelProperty(value = "日期,日期格式yyyy-MM-dd", required = true)
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date currentDay;
    @ApiModelProperty(value = "星期几：0-6分别表示周日到周六", required = true)
    @NotNull(message = "星期几不能为空")
    private Integer weekCount;
    @ApiModelProperty(value = "地区编码", required = true)
    @NotBlank(message = "地区编码不能问为空")
    private String areaCode;
    @ApiModelProperty(value = "查询类型，0：查出前两条，1：查出前4条，2：查出去除了前4条剩余的数据", required = true)
    @NotNull(message = "查询类型不能为空")
    private Integer queryType;
    /**
     * This field and the ones after it carry no constraints, and they stay null when absent from
     * the request.
     */
    @ApiModelProperty("行业id")
    private Long industryId;
    @ApiModelProperty("用户id")
    private Long userId;
    @ApiModelProperty("省钱页五折会员日商品数量")
    private Integer savePageMemberGoodsCount;
    @ApiModelProperty("会员日页面五折会员日商品数量")
    private Integer memberPageMemberGoodsCount;
    @ApiModelProperty("五折会员日商品子类型（对应tab）0：五折会员日商品，1：爆款年货，2：本地吃喝，3：干货生鲜")
    private Integer memberSubType;

    public Date getCurrentDay() {
        return currentDay;
    }

    public Integer getWeekCount() {
        return weekCount;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getQueryType() {
        return queryType;
    }

    public Long getIndustryId() {
        return industryId;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getSavePageMemberGoodsCount() {
        return savePageMemberGoodsCount;
    }

    public Integer getMemberPageMemberGoodsCount() {
        return memberPageMemberGoodsCount;
    }

    public Integer getMemberSubType() {
        return memberSubType;
    }

    public void setCurrentDay(Date currentDay) {
        this.currentDay = currentDay;
    }

    public void setWeekCount(Integer weekCount) {
        this.weekCount = weekCount;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }

    public void setIndustryId(Long industryId) {
        this.industryId = industryId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setSavePageMemberGoodsCount(Integer savePageMemberGoodsCount) {
        this.savePageMemberGoodsCount = savePageMemberGoodsCount;
    }

    public void setMemberPageMemberGoodsCount(Integer memberPageMemberGoodsCount) {
        this.memberPageMemberGoodsCount = memberPageMemberGoodsCount;
    }

    public void setMemberSubType(Integer memberSubType) {
        this.memberSubType = memberSubType;
    }

    /**
     * Date.equals compares exact millisecond instants, so two queries for the same day differ if
     * one Date carries a time of day. Otherwise, after the canEqual symmetry check, the same
     * null-safe comparison runs over all nine fields in declaration order, and the first mismatch
     * returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDayGoodsQueryDTO)) return false;
        final MemberDayGoodsQueryDTO other = (MemberDayGoodsQueryDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$currentDay = this.getCurrentDay();
        final Object other$currentDay = other.getCurrentDay();
        if (this$currentDay == null ? other$currentDay != null : !this$currentDay.equals(other$currentDay))
            return false;
        final Object this$weekCount = this.getWeekCount();
        final Object other$weekCount = other.getWeekCount();
        if (this$weekCount == null ? other$weekCount != null : !this$weekCount.equals(other$weekCount)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$queryType = this.getQueryType();
        final Object other$queryType = other.getQueryType();
        if (this$queryType == null ? other$queryType != null : !this$queryType.equals(other$queryType)) return false;
        final Object this$industryId = this.getIndustryId();
        final Object other$industryId = other.getIndustryId();
        if (this$industryId == null ? other$industryId != null : !this$industryId.equals(other$industryId))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$savePageMemberGoodsCount = this.getSavePageMemberGoodsCount();
        final Object other$savePageMemberGoodsCount = other.getSavePageMemberGoodsCount();
        if (this$savePageMemberGoodsCount == null ? other$savePageMemberGoodsCount != null : !this$savePageMemberGoodsCount.equals(other$savePageMemberGoodsCount))
            return false;
        final Object this$memberPageMemberGoodsCount = this.getMemberPageMemberGoodsCount();
        final Object other$memberPageMemberGoodsCount = other.getMemberPageMemberGoodsCount();
        if (this$memberPageMemberGoodsCount == null ? other$memberPageMemberGoodsCount != null : !this$memberPageMemberGoodsCount.equals(other$memberPageMemberGoodsCount))
            return false;
        final Object this$memberSubType = this.getMemberSubType();
        final Object other$memberSubType = other.getMemberSubType();
        if (this$memberSubType == null ? other$memberSubType != null : !this$memberSubType.equals(other$memberSubType))
            return false;
        return true;
    }

    /**
     * A subclass can override this to refuse equality with plain instances of this type; equals
     * calls it from the other object's side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MemberDayGoodsQueryDTO;
    }

    /**
     * Nine fields give nine rounds of result * 59 + fieldHash, with 43 for null. An all-null query
     * yields 1, 102, 6061, 357642 and then keeps wrapping in int. A query mutated through a setter
     * while used as a map key will no longer be found under its old hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $currentDay = this.getCurrentDay();
        result = result * PRIME + ($currentDay == null ? 43 : $currentDay.hashCode());
        final Object $weekCount = this.getWeekCount();
        result = result * PRIME + ($weekCount == null ? 43 : $weekCount.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $queryType = this.getQueryType();
        result = result * PRIME + ($queryType == null ? 43 : $queryType.hashCode());
        final Object $industryId = this.getIndustryId();
        result = result * PRIME + ($industryId == null ? 43 : $industryId.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $savePageMemberGoodsCount = this.getSavePageMemberGoodsCount();
        result = result * PRIME + ($savePageMemberGoodsCount == null ? 43 : $savePageMemberGoodsCount.hashCode());
        final Object $memberPageMemberGoodsCount = this.getMemberPageMemberGoodsCount();
        result = result * PRIME + ($memberPageMemberGoodsCount == null ? 43 : $memberPageMemberGoodsCount.hashCode());
        final Object $memberSubType = this.getMemberSubType();
        result = result * PRIME + ($memberSubType == null ? 43 : $memberSubType.hashCode());
        return result;
    }

    /**
     * The Date prints through Date.toString in the default time zone, not in the yyyy-MM-dd input
     * pattern.
     */
    public String toString() {
        return "MemberDayGoodsQueryDTO(currentDay=" + this.getCurrentDay() + ", weekCount=" + this.getWeekCount() + ", areaCode=" + this.getAreaCode() + ", queryType=" + this.getQueryType() + ", industryId=" + this.getIndustryId() + ", userId=" + this.getUserId() + ", savePageMemberGoodsCount=" + this.getSavePageMemberGoodsCount() + ", memberPageMemberGoodsCount=" + this.getMemberPageMemberGoodsCount() + ", memberSubType=" + this.getMemberSubType() + ")";
    }
}
