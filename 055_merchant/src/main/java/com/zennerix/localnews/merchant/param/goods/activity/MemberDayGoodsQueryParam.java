/*
 * Holds the paged request for member-day goods: the day, a weekday number, the area, a query type,
 * optional industry and user ids, and a goods sub-type tab. Paging fields come from PageParam, and
 * the fields declared here carry the binding and validation annotations that Spring and bean
 * validation read. equals, hashCode and toString read only the seven fields declared in this
 * class, in one fixed order, so inherited paging values play no part in equality, hashing or the
 * printed text.
 */
package com.zennerix.localnews.merchant.param.goods.activity;

import com.zennerix.localnews.merchant.enums.MemberDayGoodsSubTypeEnum;
import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 会员日商品查询参数类，支持分页查询
 */
@ApiModel("查询会员日商品入参")
public class MemberDayGoodsQueryParam  extends PageParam {

    private static final long serialVersionUID = -6899662885215856000L;
    /**
     * Lets Spring bind request text written as year-month-day into this Date. Text in another
     * shape fails binding and does not land in the field.
     */
    @ApiModelProperty(value = "日期,日期格式yyyy-MM-dd" , required = true)
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date currentDay;

    /**
     * Null is rejected only when bean validation runs on this object. The range 0 to 6 is not
     * checked here, so other numbers pass through.
     */
    @ApiModelProperty(value = "星期几：0-6分别表示周日到周六" , required = true)
    @NotNull(message = "星期几不能为空")
    private Integer weekCount;

    /**
     * NotBlank rejects an empty or whitespace-only string as well as null.
     */
    @ApiModelProperty(value = "地区编码", required = true)
    @NotBlank(message = "地区编码不能问为空")
    private String areaCode;

    /**
     * Only non-null is enforced, so values outside the four documented ones are not rejected by
     * this class.
     */
    @ApiModelProperty(value = "查询类型，0：查出前两条，1：查出前4条，2：查出去除了前4条剩余的数据,3：按分页查询", required = true)
    @NotNull(message = "查询类型不能为空")
    private Integer queryType;

    @ApiModelProperty("行业id")
    private Long industryId;

    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * Defaults to the type of the MEMBER_DAY constant, so a request that leaves the field out
     * keeps that tab. An explicit null from a setter or from binding replaces the default, and no
     * constraint stops it.
     */
    @ApiModelProperty("五折会员日商品子类型（对应tab）0：五折会员日商品，1：爆款年货，2：本地吃喝，3：干货生鲜")
    private Integer memberSubType=MemberDayGoodsSubTypeEnum.MEMBER_DAY.getType();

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

    public void setMemberSubType(Integer memberSubType) {
        this.memberSubType = memberSubType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDayGoodsQueryParam)) return false;
        final MemberDayGoodsQueryParam other = (MemberDayGoodsQueryParam) o;
        // The other side must accept this type too, which keeps equals symmetric if a subclass
        // overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        // No super.equals call is made, so two objects that differ only in inherited paging values
        // still compare equal.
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
        // The sub-type is compared last. Both sides start from the enum default, so two fresh
        // objects match here.
        final Object this$memberSubType = this.getMemberSubType();
        final Object other$memberSubType = other.getMemberSubType();
        if (this$memberSubType == null ? other$memberSubType != null : !this$memberSubType.equals(other$memberSubType))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MemberDayGoodsQueryParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts from 1 rather than a superclass hash, matching equals, which also ignores
        // inherited fields. Each of the seven fields then multiplies the total by 59 and adds its
        // hash, or 43 for null, wrapping on int overflow.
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
        final Object $memberSubType = this.getMemberSubType();
        result = result * PRIME + ($memberSubType == null ? 43 : $memberSubType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints only this class's fields, so paging values never appear in the text.
        return "MemberDayGoodsQueryParam(currentDay=" + this.getCurrentDay() + ", weekCount=" + this.getWeekCount() + ", areaCode=" + this.getAreaCode() + ", queryType=" + this.getQueryType() + ", industryId=" + this.getIndustryId() + ", userId=" + this.getUserId() + ", memberSubType=" + this.getMemberSubType() + ")";
    }
}
