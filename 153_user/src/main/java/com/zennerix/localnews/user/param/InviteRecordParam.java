/*
 * Holds the keys and award of one invite record: inviter and invitee ids, award amount and type,
 * and status.
 */
package com.zennerix.localnews.user.param;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InviteRecordParam {
    private Long userId;
    private Long invitedUserId;
    private Long id;
    private BigDecimal award;
    private String awardType;
    private Byte status;
}
