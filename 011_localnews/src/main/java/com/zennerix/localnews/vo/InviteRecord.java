/*
 * Lombok data holder. Its equals uses BigDecimal.equals on awardCash, so 1.0 and 1.00 count as
 * different amounts, and createTime is a mutable Date stored as given.
 */
package com.zennerix.localnews.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An invite relation between an inviter and the invited user.
 */
@Data
public class InviteRecord {

    private Long id;

    private Long userId;

    private Long invitedUserId;

    private BigDecimal awardCash;

    private Byte inviteState;

    private Date createTime;
}
