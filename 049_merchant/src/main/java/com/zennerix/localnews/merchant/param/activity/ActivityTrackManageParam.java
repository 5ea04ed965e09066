/*
 * Query filter for listing activity leads, layered on PageParam so the paging fields come from the
 * superclass. Each filter field is a nullable wrapper, so "not given" (null) stays distinct from a
 * false or zero value. Equality and hashing cover the four filter fields only, not the paging
 * state inherited from PageParam.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "活动线索管理查询参数")
public class ActivityTrackManageParam extends PageParam {

    /**
     * Pins the serialization version id so that adding or reordering fields does not change it
     * implicitly. It only matters if PageParam makes the class Serializable.
     */
    private static final long serialVersionUID = 5756418456223601811L;

    @ApiModelProperty("线索人员姓名")
    private String trackName;
    /**
     * Boolean rather than boolean, giving three states: null, true and false.
     */
    @ApiModelProperty("是否有备注")
    private Boolean hasRemark;
    @ApiModelProperty("线索人员手机号码")
    private String trackPhone;
    /**
     * An Integer with no range check here; values other than the documented 1 and 2 are stored as
     * given.
     */
    @ApiModelProperty("来源，1：站内，2：站外")
    private Integer source;

    public String getTrackName() {
        return this.trackName;
    }

    public Boolean getHasRemark() {
        return this.hasRemark;
    }

    public String getTrackPhone() {
        return this.trackPhone;
    }

    public Integer getSource() {
        return this.source;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setHasRemark(Boolean hasRemark) {
        this.hasRemark = hasRemark;
    }

    public void setTrackPhone(String trackPhone) {
        this.trackPhone = trackPhone;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Two filters with identical name, remark flag, phone and source are equal even if they ask
     * for different pages, because inherited paging fields are not compared.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActivityTrackManageParam)) return false;
        ActivityTrackManageParam other = (ActivityTrackManageParam) o;
        if (!other.canEqual(this)) return false;
        Object this$trackName = getTrackName(), other$trackName = other.getTrackName();
        if ((this$trackName == null) ? (other$trackName != null) : !this$trackName.equals(other$trackName))
            return false;
        Object this$hasRemark = getHasRemark(), other$hasRemark = other.getHasRemark();
        // A null hasRemark matches only another null, so "no filter" differs from an explicit
        // false.
        if ((this$hasRemark == null) ? (other$hasRemark != null) : !this$hasRemark.equals(other$hasRemark))
            return false;
        Object this$trackPhone = getTrackPhone(), other$trackPhone = other.getTrackPhone();
        if ((this$trackPhone == null) ? (other$trackPhone != null) : !this$trackPhone.equals(other$trackPhone))
            return false;
        Object this$source = getSource(), other$source = other.getSource();
        return !((this$source == null) ? (other$source != null) : !this$source.equals(other$source));
    }

    protected boolean canEqual(Object other) {
        return other instanceof ActivityTrackManageParam;
    }

    /**
     * Same 59/43 folding over the four fields. Boolean contributes 1231 for true and 1237 for
     * false, so the three hasRemark states give three different terms.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $trackName = getTrackName();
        result = result * 59 + (($trackName == null) ? 43 : $trackName.hashCode());
        Object $hasRemark = getHasRemark();
        result = result * 59 + (($hasRemark == null) ? 43 : $hasRemark.hashCode());
        Object $trackPhone = getTrackPhone();
        result = result * 59 + (($trackPhone == null) ? 43 : $trackPhone.hashCode());
        Object $source = getSource();
        return result * 59 + (($source == null) ? 43 : $source.hashCode());
    }

    /**
     * The phone number is printed in full, and paging fields are not printed at all.
     */
    public String toString() {
        return "ActivityTrackManageParam(trackName=" + getTrackName() + ", hasRemark=" + getHasRemark() + ", trackPhone=" + getTrackPhone() + ", source=" + getSource() + ")";
    }
}
