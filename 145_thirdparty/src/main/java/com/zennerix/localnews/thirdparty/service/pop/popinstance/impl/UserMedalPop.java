/*
 * Decides whether the medal-granted pop-up applies to a request and, if so, stores its window data
 * on the context. filter takes the user id from the request parameters, asks the medal integration
 * service for pending medal pop data, and reports a match only when that data is present.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.dto.UserGrantMedalDTO;
import com.zennerix.localnews.integration.UserMedalIntegrationService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 用户获取勋章
 */
@Service
public class UserMedalPop extends AbstractPop {

    private static final Logger log = LoggerFactory.getLogger(UserMedalPop.class);

    /**
     * Set once through the constructor; filter relies on it being non-null.
     */
    private UserMedalIntegrationService userMedalIntegrationService;


    /**
     * A true result means the context now holds a HomeWindowDTO of the grant-medal type carrying
     * the medal data.
     */
    @Override
    boolean filter(PopContext context) {
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        // No parameters means no user id, so the pop is skipped rather than queried.
        if (Objects.isNull(homeWindowParam)) {
            return false;
        }
        UserGrantMedalDTO userMedalPop = userMedalIntegrationService.getUserMedalPop(homeWindowParam.getUserId());
        if (Objects.nonNull(userMedalPop)) {
            HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
            // The type code pairs with the UserGrantMedalDTO payload so the client knows which
            // field to render.
            homeWindowDTO.setType(PopTypeEnum.GRANT_MEDAL_POP.getType());
            homeWindowDTO.setUserGrantMedalDTO(userMedalPop);
            context.setHomeWindowDTO(homeWindowDTO);
            return true;
        }

        return false;
    }

    public UserMedalPop(UserMedalIntegrationService userMedalIntegrationService) {
        this.userMedalIntegrationService = userMedalIntegrationService;
    }
}
