package com.zennerix.localnews.user.dto.talent;

import lombok.Data;

@Data
public class RegisterTalentContext {
    private com.zennerix.localnews.user.model.param.talent.TalentRegisterParam talentRegisterParam;
    private com.zennerix.localnews.user.dto.UserInfoDTO inviteUser;
    private com.zennerix.localnews.user.dto.UserInfoDTO registerUser;
    private Long onSuperUserId;
}
