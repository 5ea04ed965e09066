/*
 * Carries one talent registration between its steps: the request, the inviting user, the
 * registering user and a superior user id.
 */
package com.zennerix.localnews.user.dto.talent;

import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.model.param.talent.TalentRegisterParam;

import lombok.Data;

@Data
public class RegisterTalentContext {
    private TalentRegisterParam talentRegisterParam;
    private UserInfoDTO inviteUser;
    private UserInfoDTO registerUser;
    private Long onSuperUserId;
}
