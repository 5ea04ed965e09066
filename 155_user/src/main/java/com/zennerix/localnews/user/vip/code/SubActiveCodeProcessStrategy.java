/*
 * Activation strategy for the SUB card type. It works like the payment strategy except for the
 * type and the source of the area: the saved code takes the area of the source code the user
 * activated with.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.localnews.user.vip.VipCardService;

import org.springframework.stereotype.Component;

/**
 * A VIP opened with a friend's code gets a card and a sub code of its own, good for the default number of
 * friends, of the friend's code's area.
 */
@Component
public class SubActiveCodeProcessStrategy implements IActiveCodeProcessStrategy {

    private final OwnActiveCodeWriter ownActiveCodeWriter;

    private final VipCardService vipCardService;

    private final UserVipProperties userVipProperties;

    public SubActiveCodeProcessStrategy(OwnActiveCodeWriter ownActiveCodeWriter, VipCardService vipCardService,
                                        UserVipProperties userVipProperties) {
        this.ownActiveCodeWriter = ownActiveCodeWriter;
        this.vipCardService = vipCardService;
        this.userVipProperties = userVipProperties;
    }

    @Override
    public ActiveCodeDTO process(ActiveCodeProcessContext params) {
        // getSourceCodeInfo() is dereferenced without a check, so a SUB context must carry the
        // source code's info. The default use count comes from UserVipProperties.
        return ownActiveCodeWriter.save(params, ActiveCodeTypeEnum.SUB,
                vipCardService.nextCard(String.valueOf(ActiveCodeTypeEnum.SUB.getCode())),
                userVipProperties.getDefaultCodeNum(), params.getSourceCodeInfo().getAreaCode());
    }

    /**
     * The card type this strategy answers for.
     */
    @Override
    public ActiveCodeTypeEnum match() {
        return ActiveCodeTypeEnum.SUB;
    }
}
