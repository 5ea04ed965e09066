/*
 * Reuses the manual strategy's checks and duration and changes only the type. The manager matches
 * on that type, and preCheck uses its name as the default channel.
 */
package com.zennerix.localnews.user.vip.activation;

import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.properties.UserVipProperties;

import org.springframework.stereotype.Component;

/**
 * VIP opened with no code and no payment: a user's continuous sign-in earns it the VIP (the activity's sign gift). It
 * runs as the management's manual opening does, under its own type.
 */
@Component
public class SignGiftActivationStrategy extends ManualActivationStrategy {

    public SignGiftActivationStrategy(UserVipProperties userVipProperties) {
        super(userVipProperties);
    }

    @Override
    public ActivationVipEnum getType() {
        return ActivationVipEnum.SIGN_GIFT;
    }
}
