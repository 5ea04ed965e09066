/*
 * Returns the new-user red packet details: the inviter's avatar and nickname, a jump link, whether
 * the red packet is enabled, and its amount. The getters and setters are written by hand and store
 * values exactly as given.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "新人红包返回信息")
public class UserRedPacketDTO {
    /**
     * 邀请人头像
     */
    @ApiModelProperty("邀请人头像")
    private String inviteUserHeadImg;
    /**
     * 邀请人昵称
     */
    @ApiModelProperty("邀请人昵称")
    private String inviteUserNickname;
    /**
     * 跳转地址
     */
    @ApiModelProperty("跳转地址")
    private String linkUrl;
    /**
     * 是否开通红包
     */
    @ApiModelProperty("是否开通红包")
    private Boolean enableRedPacket = Boolean.FALSE;
    /**
     * 红包金额
     */
    @ApiModelProperty("红包金额")
    private BigDecimal amount;

    public String getInviteUserHeadImg() {
        return inviteUserHeadImg;
    }

    public void setInviteUserHeadImg(String inviteUserHeadImg) {
        this.inviteUserHeadImg = inviteUserHeadImg;
    }

    public String getInviteUserNickname() {
        return inviteUserNickname;
    }

    public void setInviteUserNickname(String inviteUserNickname) {
        this.inviteUserNickname = inviteUserNickname;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Boolean getEnableRedPacket() {
        return enableRedPacket;
    }

    /**
     * The flag defaults to Boolean.FALSE, so an untouched DTO reports no red packet; passing null
     * replaces that default with null.
     */
    public void setEnableRedPacket(Boolean enableRedPacket) {
        this.enableRedPacket = enableRedPacket;
    }

    /**
     * The amount has no default and stays null until it is set, whatever enableRedPacket holds.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
