package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class InviteProcessParam {
    private com.zennerix.localnews.common.vo.BasicParam basicParam;
    private String equipmentNum;
    private Boolean effective;
    private String loginIp;
    private Long inviteUserId;
    private Long userId;
}
