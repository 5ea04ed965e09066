package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "用户任务")
public class UserMissionModel extends DailyTask {
    /** 任务状态：未完成  */
    public static final byte TASK_STATE_NO = 0;

    /** 任务状态：已完成 */
    public static final byte TASK_STATE_YES = 1;

    /**
     * Stored as an int, while the TASK_STATE_ constants are bytes that widen on comparison. The
     * int default of 0 means a new instance reads as not completed.
     */
    @ApiModelProperty(value = "新手任务状态,0：未完成，1：已完成")
    private int newbiewTaskState;

    @ApiModelProperty(value = "新手任务总数", hidden = true)
    private int newbiewTaskCount;

    public int getNewbiewTaskCount() {
        return newbiewTaskCount;
    }

    public void setNewbiewTaskCount(int newbiewTaskCount) {
        this.newbiewTaskCount = newbiewTaskCount;
    }

    public int getNewbiewTaskState() {
        return newbiewTaskState;
    }

    public void setNewbiewTaskState(int newbiewTaskState) {
        this.newbiewTaskState = newbiewTaskState;
    }
}
