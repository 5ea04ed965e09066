/*
 * Represents one day of a check-in calendar: its date, whether the user has checked in, and
 * whether it was a make-up check-in.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "签到月历")
public class CalendarSignDTO{

    @ApiModelProperty("签到对应日期")
    private String signDate;

    @ApiModelProperty("是否已签到，true表示已签到")
    private Boolean signFlag=false;

    @ApiModelProperty("是否补签")
    private Boolean fill=false;

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public Boolean getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(Boolean signFlag) {
        this.signFlag = signFlag;
    }

    public Boolean getFill() {
        return fill;
    }

    public void setFill(Boolean fill) {
        this.fill = fill;
    }
}
