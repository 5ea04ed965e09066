/*
 * Decides whether the user-level pop-up applies to a request and, if so, fills the context with
 * its window data. filter reads the request parameters from the PopContext, asks the level-medal
 * integration service for this user's level pop data, and treats a non-null result as a match.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.dto.UserWarmValueUpDTO;
import com.zennerix.localnews.integration.UserEquityLevelMedalIntegrationService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 用户等级 Pop
 */
@Service
public class UserLevelPop extends AbstractPop {

    private static final Logger log = LoggerFactory.getLogger(UserLevelPop.class);

    /**
     * Constructor-injected service that supplies the level pop payload for a user id.
     */
    private final UserEquityLevelMedalIntegrationService integrationService;

    /**
     * Returns true only when pop data exists; the built window is left on the shared context for
     * the caller to read.
     */
    @Override
    boolean filter(PopContext context) {
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        // Without request parameters there is no user id to look up, so the pop is skipped.
        if (Objects.isNull(homeWindowParam)) {
            return false;
        }
        // Any non-null result counts as a match; this method applies no further condition to its
        // contents.
        UserWarmValueUpDTO userLevelPopData = integrationService.getUserLevelPopData(homeWindowParam.getUserId());
        if (Objects.nonNull(userLevelPopData)) {
            HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
            // Type tells the client which payload to read, here the warm value level-up object set
            // on the next line.
            homeWindowDTO.setType(PopTypeEnum.WARM_UP_LEVEL_POP.getType());
            homeWindowDTO.setUserWarmValueUpDTO(userLevelPopData);
            context.setHomeWindowDTO(homeWindowDTO);
            return true;
        }

        return false;
    }

    /**
     * Sole constructor, so Spring supplies the integration service through it.
     */
    public UserLevelPop(UserEquityLevelMedalIntegrationService integrationService) {
        this.integrationService = integrationService;
    }
}
