/*
 * Gathers a user's task-center view: a list of newbie tasks, a list of daily tasks, a hot-image
 * string, and the gained and total gold counts. Callers usually start from the no-arg constructor
 * and append entries with the two add methods. Both lists begin empty, so a fresh model serializes
 * as empty arrays rather than null. The getters hand out the live lists, so any change a caller
 * makes to them changes the model.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "任务中心")
public class MissionModel {

    public MissionModel() {
    }

    @ApiModelProperty("新手任务列表")
    private List<UserMissionModel> newbieTaskList = new ArrayList<>();

    @ApiModelProperty("日常任务列表")
    private List<UserMissionModel> dailyTaskList = new ArrayList<>();

    @ApiModelProperty("热度图标的地址，不知道有什么用")
    private String hotImg;

    @ApiModelProperty(value = "已获得的金币数")
    private Integer gainGold;

    @ApiModelProperty(value = "总共的金币数")
    private Integer totalGold;

    public Integer getGainGold() {
        return gainGold;
    }

    public void setGainGold(Integer gainGold) {
        this.gainGold = gainGold;
    }

    public Integer getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(Integer totalGold) {
        this.totalGold = totalGold;
    }

    public String getHotImg() {
        return hotImg;
    }

    public void setHotImg(String hotImg) {
        this.hotImg = hotImg;
    }

    public List<UserMissionModel> getNewbieTaskList() {
        return newbieTaskList;
    }

    /**
     * This replaces the list, and later adds go to the new list. Passing null makes addNewbieTask
     * throw a NullPointerException.
     */
    public void setNewbieTaskList(List<UserMissionModel> newbieTaskList) {
        this.newbieTaskList = newbieTaskList;
    }

    public List<UserMissionModel> getDailyTaskList() {
        return dailyTaskList;
    }

    /**
     * Same rule as the newbie list: passing null here makes addDailyTask throw a
     * NullPointerException.
     */
    public void setDailyTaskList(List<UserMissionModel> dailyTaskList) {
        this.dailyTaskList = dailyTaskList;
    }

    /**
     * Appends to the end, so tasks keep the order they were added in. Duplicates are allowed.
     */
    public void addNewbieTask(UserMissionModel missionModel) {
        this.newbieTaskList.add(missionModel);
    }

    public void addDailyTask(UserMissionModel missionModel) {
        this.dailyTaskList.add(missionModel);
    }


}
