/*
 * Activation strategy for VIPs opened by the management, built on AbstractActivationVipStrategy.
 * preCheck fills in the platform and channel when they are missing, and nothing runs after
 * success. No invite type applies, and the duration is the default day count from
 * UserVipProperties.
 */
package com.zennerix.localnews.user.vip.activation;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

/**
 * VIP opened with no code and no payment: the management opens the VIP of a user (found by phone). It runs the default number of days; no friend invited
 * the user, so no one is rewarded.
 */
@Component
public class ManualActivationStrategy extends AbstractActivationVipStrategy {

    private final UserVipProperties userVipProperties;

    public ManualActivationStrategy(UserVipProperties userVipProperties) {
        this.userVipProperties = userVipProperties;
    }

    @Override
    protected Message preCheck(ActivationUserVipParam params) {
        // the request comes from the server, not from an app
        if (null == params.getPlatformEnum()) {
            // Only a missing platform is set to WEB; a given one is kept.
            params.setPlatformEnum(PlatformEnum.WEB.getCode());
        }
        // A blank channel becomes the type's name. That is MANUAL here, or SIGN_GIFT in the
        // subclass, because getType is overridden there.
        if (StringUtils.isBlank(params.getChannel())) {
            params.setChannel(getType().name());
        }
        // Returns Message.build() with no arguments whatever the param holds, so this check
        // refuses no request.
        return Message.build();
    }

    @Override
    protected void afterSuccess(ActivationUserVipParam params) {
    }

    /**
     * No invite comes with it.
     */
    @Override
    InviteTypeEnum getInviteType() {
        return null;
    }

    @Override
    public ActivationVipEnum getType() {
        return ActivationVipEnum.MANUAL;
    }

    @Override
    int getDuration(ActivationUserVipParam activeUserVipParam) {
        // Uses the same day count as a default code, read at each call; the param is not
        // consulted.
        return userVipProperties.getDefaultCodeDay();
    }
}
