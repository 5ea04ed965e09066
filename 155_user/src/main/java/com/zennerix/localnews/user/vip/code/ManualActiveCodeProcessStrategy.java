/*
 * Code process strategy matched to MANUAL. It draws a new card number from VipCardService under
 * the MANUAL type code and writes a MANUAL code through OwnActiveCodeWriter. The code uses the
 * manual default count and the user's own area.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.localnews.user.vip.VipCardService;

import org.springframework.stereotype.Component;

/**
 * A VIP the management opened (manually or as a sign-in gift, no code given) gets a card and an operations
 * code of its own, good for as many friends as the management may hand out.
 */
@Component
public class ManualActiveCodeProcessStrategy implements IActiveCodeProcessStrategy {

    private final OwnActiveCodeWriter ownActiveCodeWriter;

    private final VipCardService vipCardService;

    private final UserVipProperties userVipProperties;

    public ManualActiveCodeProcessStrategy(OwnActiveCodeWriter ownActiveCodeWriter, VipCardService vipCardService,
                                           UserVipProperties userVipProperties) {
        this.ownActiveCodeWriter = ownActiveCodeWriter;
        this.vipCardService = vipCardService;
        this.userVipProperties = userVipProperties;
    }

    @Override
    public ActiveCodeDTO process(ActiveCodeProcessContext params) {
        // Unlike the channel strategy, nothing is read from a source code here. nextCard runs on
        // every call, so each opening takes a fresh card in the user's area.
        return ownActiveCodeWriter.save(params, ActiveCodeTypeEnum.MANUAL,
                vipCardService.nextCard(String.valueOf(ActiveCodeTypeEnum.MANUAL.getCode())),
                userVipProperties.getDefaultManualCodeNum(), params.getUserAreaCode());
    }

    @Override
    public ActiveCodeTypeEnum match() {
        return ActiveCodeTypeEnum.MANUAL;
    }
}
