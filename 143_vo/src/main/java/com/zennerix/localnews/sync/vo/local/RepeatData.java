/*
 * A plain mutable holder that pairs a leaveTime with three Long counts (syncData, repateData,
 * countData), filled through the no-arg constructor and setters or all at once; with no equals or
 * hashCode defined, instances compare by identity.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;

public class RepeatData {
    private Date leaveTime;
    private Long syncData;
    private Long repateData;
    private Long countData;

    public RepeatData(){}

    /**
     * The three Long arguments share a type, so passing them out of order still compiles; nulls
     * are stored as given, with no checks.
     */
    public RepeatData(Date leaveTime, Long syncData, Long repateData, Long countData) {
        this.leaveTime = leaveTime;
        this.syncData = syncData;
        this.repateData = repateData;
        this.countData = countData;
    }

    public Date getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(Date leaveTime) {
        this.leaveTime = leaveTime;
    }

    public Long getSyncData() {
        return syncData;
    }

    public void setSyncData(Long syncData) {
        this.syncData = syncData;
    }

    public Long getRepateData() {
        return repateData;
    }

    public void setRepateData(Long repateData) {
        this.repateData = repateData;
    }

    public Long getCountData() {
        return countData;
    }

    public void setCountData(Long countData) {
        this.countData = countData;
    }
}
