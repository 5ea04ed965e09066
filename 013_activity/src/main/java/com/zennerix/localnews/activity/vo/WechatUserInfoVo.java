/*
 * Holds one lottery participant's state for API responses: area, wallet and income amounts, draw
 * counts, profile and flags. It is data only, with private fields behind getters and setters and
 * no logic linking them, so whoever fills it decides every value. The Swagger annotations supply
 * the API documentation text for the type and for each annotated field.
 */
package com.zennerix.localnews.activity.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * <p>抽奖用户信息</p>
 */
@ApiModel(description = "抽奖用户信息")
public class WechatUserInfoVo extends BaseBean {
    /**
     * The accessors for this field are named getActivityArea/setActivityArea, so bean tools see a
     * property called activityArea, not isActivityArea.
     */
    @ApiModelProperty("是否活动区域")
    private Boolean isActivityArea;

    @ApiModelProperty("当前区域编码")
    private String areaCode;

    /**
     * The BigDecimal amounts here carry no scale or rounding rules; they keep whatever the caller
     * sets.
     */
    @ApiModelProperty("钱包余额")
    private BigDecimal walletCash;

    /**
     * Draws made and draws remaining are set separately, and nothing in this class keeps them
     * consistent with each other.
     */
    @ApiModelProperty("已抽奖次数")
    private Integer hasDrawTimes;

    @ApiModelProperty("剩余抽奖次数")
    private Integer remainTimes;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;
    @ApiModelProperty("累计收入")
    private BigDecimal totalCash;
    /**
     * The documented codes are 1 for the user's own win and 2 for a friend's win, but any Integer,
     * or null, is accepted.
     */
    @ApiModelProperty("中奖类型：1自己中奖 2好友中奖")
    private Integer type;
    @ApiModelProperty("收入")
    private BigDecimal cash;
    @ApiModelProperty("能否增加抽奖次数")
    private  Boolean canAddTimes;
    @ApiModelProperty("活动分享区域")
    private  String  shareArea;
    @ApiModelProperty("是否临时用户")
    private  Boolean tempUser;

    /**
     * Boxed Boolean and Integer fields may be null, so unboxing a getter result into a primitive
     * throws NullPointerException.
     */
    public Boolean getActivityArea() {
        return isActivityArea;
    }

    public void setActivityArea(Boolean activityArea) {
        isActivityArea = activityArea;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public BigDecimal getWalletCash() {
        return walletCash;
    }

    public void setWalletCash(BigDecimal walletCash) {
        this.walletCash = walletCash;
    }

    public Integer getHasDrawTimes() {
        return hasDrawTimes;
    }

    public void setHasDrawTimes(Integer hasDrawTimes) {
        this.hasDrawTimes = hasDrawTimes;
    }

    public Integer getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public BigDecimal getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(BigDecimal totalCash) {
        this.totalCash = totalCash;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public Boolean getCanAddTimes() {
        return canAddTimes;
    }

    public void setCanAddTimes(Boolean canAddTimes) {
        this.canAddTimes = canAddTimes;
    }

    public Boolean getTempUser() {
        return tempUser;
    }

    public void setTempUser(Boolean tempUser) {
        this.tempUser = tempUser;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public String getShareArea() {
        return shareArea;
    }

    public void setShareArea(String shareArea) {
        this.shareArea = shareArea;
    }

    /**
     * Unlike the other fields, this one has no ApiModelProperty description; declaring it after
     * its accessors has no effect.
     */
    private Long relationId;
}
