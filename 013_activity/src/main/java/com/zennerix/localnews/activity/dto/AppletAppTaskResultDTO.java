/*
 * Holds the result of a mini-program task: a popup flag and the task reward, read and written
 * through plain getters and setters.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "小程序任务结果DTO")
public class AppletAppTaskResultDTO  {

	@ApiModelProperty("是否弹窗标志,0:不需弹窗,1:需要弹窗")
	private Boolean popUpWindowFlag;

	@ApiModelProperty("任务奖励")
	private Long taskReward;

	public Boolean getPopUpWindowFlag() {
		return popUpWindowFlag;
	}

	public void setPopUpWindowFlag(Boolean popUpWindowFlag) {
		this.popUpWindowFlag = popUpWindowFlag;
	}

	public Long getTaskReward() {
		return taskReward;
	}

	public void setTaskReward(Long taskReward) {
		this.taskReward = taskReward;
	}
}
