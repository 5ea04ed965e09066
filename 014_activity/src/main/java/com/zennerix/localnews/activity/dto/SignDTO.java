/*
 * Carries a user's sign-in summary to API clients: the cumulative count, today's state, the
 * make-up flag, the gold earned and the area's leaderboard switch. It holds paired getters and
 * setters only, with no checks or derived values.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "签到信息")
public class SignDTO {

    @ApiModelProperty("累计签到天数")
    private Long count;

    /**
     * The field starts false through unboxing of Boolean.FALSE, so a newly built object reports
     * "not signed in" until the setter changes it.
     */
    @ApiModelProperty("今日签到状态（true表示今日已签到）")
    private boolean todaySignState = Boolean.FALSE;

    @ApiModelProperty("是否可以补签")
    private boolean yesterdaySignState = Boolean.FALSE;
        
    @ApiModelProperty("签到获得金币数")
    private Integer gold;
    
    /**
     * This is a wrapper type, so it stays null unless it is set, and readers must handle null as
     * well as the flag value.
     */
    @ApiModelProperty("当前签到地区是否已开通签到排行榜")
    private Byte enableSignBoard;
    

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public boolean isTodaySignState() {
        return todaySignState;
    }

    public void setTodaySignState(boolean todaySignState) {
        this.todaySignState = todaySignState;
    }

    public boolean isYesterdaySignState() {
        return yesterdaySignState;
    }

    public void setYesterdaySignState(boolean yesterdaySignState) {
        this.yesterdaySignState = yesterdaySignState;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

	public Byte getEnableSignBoard() {
		return enableSignBoard;
	}

	public void setEnableSignBoard(Byte enableSignBoard) {
		this.enableSignBoard = enableSignBoard;
	}
    
}
