/*
 * Extends DailyTask with per-user progress for one task: a completion flag and counts, display
 * text, a color, a material id, and a newbie state and count. Lombok generates accessors for the
 * fields. It skips the four methods written by hand, so those stay in use.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@ApiModel(description = "用户任务")
@Getter
@Setter
public class UserMissionModel extends DailyTask {

    /** 任务类别：广告任务 */
    public static final Byte ADVERT_TASK = 3;

    @ApiModelProperty(value = "是否已完成")
    private Boolean completed;

    @ApiModelProperty(value = "已完成次数")
    private Integer completedNum;

    @ApiModelProperty(value = "总次数")
    private Integer totalNum;

    @ApiModelProperty(value = "资料完成度文案")
    private String infoCompleteText;

    @ApiModelProperty(value = "任务颜色")
    private String color;

    @ApiModelProperty(value = "广告素材ID")
    private Long materialId;

    /** 任务状态：未完成  */
    public static final byte TASK_STATE_NO = 0;

    /** 任务状态：已完成 */
    public static final byte TASK_STATE_YES = 1;

    @ApiModelProperty(value = "新手任务状态,0：未完成，1：已完成")
    private int newbiewTaskState;

    /**
     * Setting hidden to true keeps this count out of the generated API documentation. The field
     * still holds a value at runtime.
     */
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
