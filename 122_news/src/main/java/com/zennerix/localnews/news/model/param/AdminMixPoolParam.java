/*
 * Holds an admin's settings for one item in the mixed pool: its id, an origin code kept as a
 * String, the state of the optimization notice, and a scheduled recommendation time. Plain getters
 * and setters store the values. equals, hashCode and toString are all built from the same four
 * fields, so two instances with equal field values behave alike as map keys or in sets.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class AdminMixPoolParam {

    @ApiModelProperty(value = "新闻id")
    private Long id;

    @ApiModelProperty(value = "1：社区帖子2：本地新闻 3：全国新闻")
    private String origin;

    @ApiModelProperty(value = "优化通知 0不发送, 1等待发送, 2已发送")
    private Byte optimizationNotice;

    @ApiModelProperty(value = "定时推荐时间")
    private Date recommendTime;

    public Long getId() {
        return this.id;
    }

    public String getOrigin() {
        return this.origin;
    }

    public Byte getOptimizationNotice() {
        return this.optimizationNotice;
    }

    /**
     * This returns the stored Date itself, not a copy, so a caller that mutates the result also
     * changes this param.
     */
    public Date getRecommendTime() {
        return this.recommendTime;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public void setOptimizationNotice(final Byte optimizationNotice) {
        this.optimizationNotice = optimizationNotice;
    }

    public void setRecommendTime(final Date recommendTime) {
        this.recommendTime = recommendTime;
    }

    /**
     * The four fields are compared in declaration order with null-safe equals, so two nulls match
     * and a null never matches a value. The first mismatch returns false. Calling canEqual on the
     * other object lets a subclass that overrides canEqual refuse equality, which keeps the
     * relation symmetric.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminMixPoolParam)) return false;
        final AdminMixPoolParam other = (AdminMixPoolParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$origin = this.getOrigin();
        final Object other$origin = other.getOrigin();
        if (this$origin == null ? other$origin != null : !this$origin.equals(other$origin)) return false;
        final Object this$optimizationNotice = this.getOptimizationNotice();
        final Object other$optimizationNotice = other.getOptimizationNotice();
        if (this$optimizationNotice == null ? other$optimizationNotice != null : !this$optimizationNotice.equals(other$optimizationNotice))
            return false;
        final Object this$recommendTime = this.getRecommendTime();
        final Object other$recommendTime = other.getRecommendTime();
        if (this$recommendTime == null ? other$recommendTime != null : !this$recommendTime.equals(other$recommendTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AdminMixPoolParam;
    }

    /**
     * Each field is folded into an accumulator by multiplying by 59 and adding the field's hash,
     * with 43 standing in for a null field. With all four fields null: 1*59+43=102,
     * 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921. It reads the same fields as
     * equals, so equal params always hash alike.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $origin = this.getOrigin();
        result = result * PRIME + ($origin == null ? 43 : $origin.hashCode());
        final Object $optimizationNotice = this.getOptimizationNotice();
        result = result * PRIME + ($optimizationNotice == null ? 43 : $optimizationNotice.hashCode());
        final Object $recommendTime = this.getRecommendTime();
        result = result * PRIME + ($recommendTime == null ? 43 : $recommendTime.hashCode());
        return result;
    }

    /**
     * Fields are read through the getters, and a null field appears as the text null.
     */
    public String toString() {
        return "AdminMixPoolParam(id=" + this.getId() + ", origin=" + this.getOrigin() + ", optimizationNotice=" + this.getOptimizationNotice() + ", recommendTime=" + this.getRecommendTime() + ")";
    }
}
