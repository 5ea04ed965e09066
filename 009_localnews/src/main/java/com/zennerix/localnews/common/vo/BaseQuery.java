/*
 * Holds optional begin and end time strings. Each getter reports an empty string as null, so
 * callers need only a null check.
 */
package com.zennerix.localnews.common.vo;

public class BaseQuery {
    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return "".equals(beginTime) ? null : beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return "".equals(endTime) ? null : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
