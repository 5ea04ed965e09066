/*
 * Fills a post detail's author warm level and worn medal list from one integration call keyed by
 * the post author's user id. As a member of the POST_DETAIL_FILTER group, it reads and writes the
 * post info held in the shared detail context.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.integration.UserEquityLevelMedalIntegrationService;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.dto.UserWarmSimpleMedalDTO;
import com.zennerix.newidea.component.annotations.FilterBean;

import javax.annotation.Resource;

@FilterBean(group = "POST_DETAIL_FILTER")
public class UserWarmDetailFillFilter extends AbstractPostDetailFilter {

    @Resource
    private UserEquityLevelMedalIntegrationService integrationService;

    @Override
    void internalDoFilter(ForumPostDetailContext context) {

        // Both setters below read from this single result, so each run of the filter looks up the
        // author only once.
        UserWarmSimpleMedalDTO userWarmSimpleMedalInfo = integrationService.getUserWarmSimpleMedalInfo(context.getPostInfo().getUserId());
        context.getPostInfo().setUserWarmLevelDTO(userWarmSimpleMedalInfo.getUserWarmLevelDTO());
        context.getPostInfo().setWearMedalList(userWarmSimpleMedalInfo.getSimpleMedalList());

    }
}
