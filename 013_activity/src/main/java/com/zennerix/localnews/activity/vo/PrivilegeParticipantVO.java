/*
 * Stores one user's joining of a discount campaign, together with the inviter id and the client
 * IP.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 优惠活动参加记录(b_privilege_participant)
 */
@Data
public class PrivilegeParticipantVO {

    private Long id;

    private Long privilegeId;

    private Long userId;

    private Long inviteUserId;

    private String ip;

    private Date createTime;
}
