/*
 * Lombok holder of one talent invite: inviter and invitee ids, invitee name and image, type and
 * creation time.
 */
package com.zennerix.localnews.user.model.entity;

import java.util.Date;

import lombok.Data;

@Data
public class UserTalentInviteEntity {
    private Date createTime;
    private Long id;
    private Long inviteUserId;
    private Long userId;
    private String invitedUserName;
    private String invitedUserImg;
    private String type;
}
