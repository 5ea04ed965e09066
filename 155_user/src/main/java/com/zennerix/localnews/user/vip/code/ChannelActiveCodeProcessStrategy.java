/*
 * Code process strategy for CHANNEL codes. It writes the activating user's own code through
 * OwnActiveCodeWriter as a SUB code. The code reuses the source code's card number and area, and
 * its count is getDefaultCodeNum.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;
import com.zennerix.localnews.user.properties.UserVipProperties;

import org.springframework.stereotype.Component;

/**
 * A VIP opened with an exported channel code keeps that code's card number; the code it hands on to friends
 * is a sub code of the channel, of the channel code's area.
 */
@Component
public class ChannelActiveCodeProcessStrategy implements IActiveCodeProcessStrategy {

    private final OwnActiveCodeWriter ownActiveCodeWriter;

    private final UserVipProperties userVipProperties;

    public ChannelActiveCodeProcessStrategy(OwnActiveCodeWriter ownActiveCodeWriter, UserVipProperties userVipProperties) {
        this.ownActiveCodeWriter = ownActiveCodeWriter;
        this.userVipProperties = userVipProperties;
    }

    @Override
    public ActiveCodeDTO process(ActiveCodeProcessContext params) {
        // getSourceCodeInfo must be non-null, as the card number and area are read from it. For
        // example, a channel code with card X in area Y gives a sub code with card X in area Y.
        return ownActiveCodeWriter.save(params, ActiveCodeTypeEnum.SUB, params.getSourceCodeInfo().getCardNo(),
                userVipProperties.getDefaultCodeNum(), params.getSourceCodeInfo().getAreaCode());
    }

    @Override
    public ActiveCodeTypeEnum match() {
        return ActiveCodeTypeEnum.CHANNEL;
    }
}
