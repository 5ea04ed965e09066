/*
 * First invite award filter: passes when the invited user's location code is among the open
 * activity area codes from UserProperties, and otherwise fails with the NOT_IN_ZONE label and puts
 * that status code under the "status" param.
 */
package com.zennerix.localnews.user.activity.filter.impl;

import com.zennerix.localnews.user.activity.filter.InviteAwardFilter;
import com.zennerix.localnews.user.constant.UserInviteAwardStatusEnum;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 被邀请用户是否在活动开放区域范围内
 */
@Component
public class ActivitySwitchFilter implements InviteAwardFilter {
    private final UserProperties userProperties;

    @Autowired
    public ActivitySwitchFilter(UserProperties userProperties) {
        this.userProperties = userProperties;
    }

    @Override
    public Message run(InviteProcessorContext context) {
        UserInfoDTO inviteUser = context.getInvitedUser();
        // With no invited user there is nothing to check, so the filter passes instead of blocking
        // the chain.
        if (null == inviteUser) {
            return Message.build();
        }

        // An exact match of the location code; if the configured list holds only one area code, a
        // user located in any other area fails here.
        boolean openActivity = userProperties.getOpenActivityAreaCodes().contains(inviteUser.getLocationCode());
        if (openActivity) {
            return Message.build();
        }
        return Message.build(false, UserInviteAwardStatusEnum.NOT_IN_ZONE.getLabel())
                .addParam("status", UserInviteAwardStatusEnum.NOT_IN_ZONE.getCode());
    }


}
