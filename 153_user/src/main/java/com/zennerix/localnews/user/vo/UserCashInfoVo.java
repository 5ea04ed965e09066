/*
 * Carries display data for one user and for the user who invited them, each as an id, nickname,
 * avatar and income amount, so one object can return both. Each value goes in through a plain
 * setter and comes out through the matching getter with no checks or conversion, so any field
 * never set stays null.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The four invite-prefixed fields mirror the four user fields one to one, and filling one group
 * leaves the other untouched.
 */
@ApiModel(description = "用户及邀请人金额信息")
public class UserCashInfoVo extends BaseBean {
    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;
    /**
     * 昵称
     */
    @ApiModelProperty("昵称")
    private String nickname;
    /**
     * 头像
     */
    @ApiModelProperty("头像")
    private String headImg;
    /**
     * 收入金额
     */
    @ApiModelProperty("收入")
    private BigDecimal cash;
    /**
     * 邀请用户id
     */
    @ApiModelProperty("邀请用户id")
    private Long inviteUserId;

    /**
     * 邀请用户昵称
     */
    @ApiModelProperty("邀请用户昵称")
    private String inviteUserNickname;
    /**
     * 邀请用户头像
     */
    @ApiModelProperty("邀请用户头像")
    private String inviteUserHeadImg;
    /**
     * 邀请用户收入金额
     */
    @ApiModelProperty("邀请用户收入")
    private BigDecimal inviteUserCash;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    /**
     * Income is a BigDecimal, so amounts keep exact decimal places; compare with compareTo,
     * because equals also compares scale, for example 1.0 against 1.00.
     */
    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public Long getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(Long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getInviteUserNickname() {
        return inviteUserNickname;
    }

    public void setInviteUserNickname(String inviteUserNickname) {
        this.inviteUserNickname = inviteUserNickname;
    }

    public String getInviteUserHeadImg() {
        return inviteUserHeadImg;
    }

    public void setInviteUserHeadImg(String inviteUserHeadImg) {
        this.inviteUserHeadImg = inviteUserHeadImg;
    }

    public BigDecimal getInviteUserCash() {
        return inviteUserCash;
    }

    /**
     * No rounding happens here, so the caller sets the scale of the stored amount.
     */
    public void setInviteUserCash(BigDecimal inviteUserCash) {
        this.inviteUserCash = inviteUserCash;
    }

}
