/*
 * Holds one invite relation between an inviting user and the invited user, with a validity flag
 * and the award granted for it. It extends BaseBean and implements IUserIdSharding. Every field is
 * a nullable wrapper with a plain getter and setter.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.common.vo.IUserIdSharding;
import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 邀请关系参数对象
 *
 */
@ApiModel(description = "邀请关系参数信息")
public class InviteRecordParam extends BaseBean implements IUserIdSharding {

    /**
     * The inviter's id; the invited side is kept separately in invitedUserId.
     */
    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("被邀请用户id")
    private Long invitedUserId;


    /**
     * Byte wrapper, so null means the status was not set, as opposed to 0 for invalid.
     */
    @ApiModelProperty(value = "是否有效 0无效 1有效")
    private Byte status;

    /**
     * Kept as free text, so values other than GOLD or CASH are not rejected by this class.
     */
    @ApiModelProperty(value = "奖励类型：GOLD CASH")
    private String awardType;

    @ApiModelProperty(value = "奖励")
    private BigDecimal award;


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getInvitedUserId() {
        return invitedUserId;
    }

    public void setInvitedUserId(Long invitedUserId) {
        this.invitedUserId = invitedUserId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public BigDecimal getAward() {
        return award;
    }

    public void setAward(BigDecimal award) {
        this.award = award;
    }
}
