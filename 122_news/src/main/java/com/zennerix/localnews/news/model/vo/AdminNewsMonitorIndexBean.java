/*
 * Holds one monitoring index: a trigger time and the minimum news count it requires, tied to a
 * monitor by id. The two-argument constructor sets only the time and count, leaving both ids null
 * until setters fill them. equals and hashCode compare all four fields.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 监控指标信息
 */
@ApiModel(description = "新闻监控条件包含的指标信息")
public class AdminNewsMonitorIndexBean {

    @ApiModelProperty("监控指标ID")
    private Long id;
    @ApiModelProperty("监控ID")
    private Long monitorId;
    @ApiModelProperty(value = "触发时间", required = true)
    private String fireTime;
    /**
     * A primitive, so it defaults to 0 when built with the no-argument constructor or when the
     * value is absent.
     */
    @ApiModelProperty(value = "指标要求的最少新闻数量", required = true)
    private int num;

    public AdminNewsMonitorIndexBean() {

    }

    /**
     * Sets the trigger time and count only. Two beans built this way with the same values are
     * equal, because their null ids match.
     */
    public AdminNewsMonitorIndexBean(String fireTime, int num) {
        this.fireTime = fireTime;
        this.num = num;
    }

    public Long getId() {
        return id;
    }

    public Long getMonitorId() {
        return monitorId;
    }

    public String getFireTime() {
        return fireTime;
    }

    public int getNum() {
        return num;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMonitorId(Long monitorId) {
        this.monitorId = monitorId;
    }

    public void setFireTime(String fireTime) {
        this.fireTime = fireTime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Compares id, monitorId and fireTime null-safely and num by value; all four must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminNewsMonitorIndexBean)) return false;
        final AdminNewsMonitorIndexBean other = (AdminNewsMonitorIndexBean) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$monitorId = this.getMonitorId();
        final Object other$monitorId = other.getMonitorId();
        if (this$monitorId == null ? other$monitorId != null : !this$monitorId.equals(other$monitorId)) return false;
        final Object this$fireTime = this.getFireTime();
        final Object other$fireTime = other.getFireTime();
        if (this$fireTime == null ? other$fireTime != null : !this$fireTime.equals(other$fireTime)) return false;
        if (this.getNum() != other.getNum()) return false;
        return true;
    }

    /**
     * Not an override, since the class extends only Object. It is protected so that subclasses can
     * narrow which types count as peers in equals.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AdminNewsMonitorIndexBean;
    }

    /**
     * Uses the same fields in the same order as equals. For new AdminNewsMonitorIndexBean(t, 5):
     * 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+h = 357599+h with h the hash of t (43 if
     * t is null), and finally that result times 59 plus 5.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $monitorId = this.getMonitorId();
        result = result * PRIME + ($monitorId == null ? 43 : $monitorId.hashCode());
        final Object $fireTime = this.getFireTime();
        result = result * PRIME + ($fireTime == null ? 43 : $fireTime.hashCode());
        result = result * PRIME + this.getNum();
        return result;
    }

    @Override
    public String toString() {
        return "AdminNewsMonitorIndexBean(id=" + this.getId() + ", monitorId=" + this.getMonitorId() + ", fireTime=" + this.getFireTime() + ", num=" + this.getNum() + ")";
    }
}
