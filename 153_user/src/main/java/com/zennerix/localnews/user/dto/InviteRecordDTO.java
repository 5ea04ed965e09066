/*
 * One invite entry: invited user, state, effect time, award and status. effectTime and status are
 * Object, so any type passes.
 */
package com.zennerix.localnews.user.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InviteRecordDTO {
    private String inviteState;
    private Long invitedUserId;
    private Object effectTime;
    private BigDecimal award;
    private Object status;
    private String invitedUserName;
    private String invitedUserImg;
}
