/*
 * A view object for apprentice information: a nickname, a head image string, and two BigDecimal
 * amounts for income and reward. It is filled either through the four-argument constructor or
 * through the no-argument constructor plus setters.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "拜师信息")
public class ApprenticeInfoVo {

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("头像")
    private String headImg;

    @ApiModelProperty("收入")
    private BigDecimal income;

    @ApiModelProperty("奖金")
    private BigDecimal reward;

    public ApprenticeInfoVo() {
    }

    /**
     * Arguments go in field order: nickName, headImg, income, reward. Nothing is checked, so any
     * of them may be null.
     */
    public ApprenticeInfoVo(String nickName, String headImg, BigDecimal income, BigDecimal reward) {
        this.nickName = nickName;
        this.headImg = headImg;
        this.income = income;
        this.reward = reward;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }

    public BigDecimal getReward() {
        return reward;
    }

    public void setReward(BigDecimal reward) {
        this.reward = reward;
    }
}
