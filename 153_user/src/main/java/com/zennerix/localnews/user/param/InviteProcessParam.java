/*
 * Carries what processing one invitation needs: the client's basic params, device, login IP,
 * inviter and invitee, and an effective flag.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.common.vo.BasicParam;

import lombok.Data;

@Data
public class InviteProcessParam {
    private BasicParam basicParam;
    private String equipmentNum;
    private Boolean effective;
    private String loginIp;
    private Long inviteUserId;
    private Long userId;
}
