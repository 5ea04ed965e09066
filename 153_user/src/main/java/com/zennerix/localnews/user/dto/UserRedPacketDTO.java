/*
 * Response for the new-user red packet, holding the inviter's avatar and nickname, a jump link,
 * whether the packet is enabled, and its amount, exposed through plain getters and setters.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 新人红包返回信息
 */
@ApiModel(description = "新人红包返回信息")
public class UserRedPacketDTO {
    @ApiModelProperty("邀请人头像")
    private String inviteUserHeadImg;

    @ApiModelProperty("邀请人昵称")
    private String inviteUserNickname;

    @ApiModelProperty("跳转地址")
    private String linkUrl;

    /**
     * Defaults to FALSE, so a response built without calling the setter reports the packet as
     * disabled. The setter can also store null.
     */
    @ApiModelProperty("是否开通红包")
    private Boolean enableRedPacket=Boolean.FALSE;

    /**
     * Unlike the flag, the amount has no default and stays null until it is set.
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

    public void setEnableRedPacket(Boolean enableRedPacket) {
        this.enableRedPacket = enableRedPacket;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
