/*
 * One invite: inviter, and invitee with name and picture; its type and state, award and award
 * type; and when it took effect, was made and was changed.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class InviteRecord {
    private Long invitedUserId;
    private Long userId;
    private Long id;
    private String type;
    private Date effectTime;
    private Date createTime;
    private Date modifyTime;
    private BigDecimal award;
    private String inviteState;
    private String awardType;
    private String invitedUserName;
    private String invitedUserImg;
    private Byte status;
}
