/*
 * Activation strategy for the PAYMENT card type. It draws the next PAYMENT card number, then has
 * OwnActiveCodeWriter save an own code in the user's own area, usable the configured default
 * number of times.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.localnews.user.vip.VipCardService;

import org.springframework.stereotype.Component;

/**
 * A VIP opened by payment gets a code and card number of its own, which the user can hand on to the default number
 * of friends.
 */
@Component
public class PaymentActiveCodeProcessStrategy implements IActiveCodeProcessStrategy {

    private final OwnActiveCodeWriter ownActiveCodeWriter;

    private final VipCardService vipCardService;

    private final UserVipProperties userVipProperties;

    public PaymentActiveCodeProcessStrategy(OwnActiveCodeWriter ownActiveCodeWriter, VipCardService vipCardService,
                                            UserVipProperties userVipProperties) {
        this.ownActiveCodeWriter = ownActiveCodeWriter;
        this.vipCardService = vipCardService;
        this.userVipProperties = userVipProperties;
    }

    @Override
    public ActiveCodeDTO process(ActiveCodeProcessContext params) {
        // Arguments are evaluated left to right, so the card number is drawn from its counter
        // before the insert, and a failing insert leaves that number used. The card-number prefix
        // is the type code turned into a string.
        return ownActiveCodeWriter.save(params, ActiveCodeTypeEnum.PAYMENT,
                vipCardService.nextCard(String.valueOf(ActiveCodeTypeEnum.PAYMENT.getCode())),
                userVipProperties.getDefaultCodeNum(), params.getUserAreaCode());
    }

    /**
     * The card type this strategy answers for.
     */
    @Override
    public ActiveCodeTypeEnum match() {
        return ActiveCodeTypeEnum.PAYMENT;
    }
}
