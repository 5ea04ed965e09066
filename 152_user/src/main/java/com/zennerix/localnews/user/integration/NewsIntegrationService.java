/*
 * Fetches recommended users of an area from the news service's forum post facade and returns the
 * response body unchanged.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.facade.ForumPostFacadeService;
import com.zennerix.localnews.user.vo.RecommendUserFacadeVo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Users recommended by the news service (active posters of an area).
 */
@Service("userNewsIntegrationService")
public class NewsIntegrationService {

    private final ForumPostFacadeService forumPostFacadeService;

    public NewsIntegrationService(ForumPostFacadeService forumPostFacadeService) {
        this.forumPostFacadeService = forumPostFacadeService;
    }

    /** Users of the area worth following, leaving out the given users. */
    public List<RecommendUserFacadeVo> getRecommendUserList(String areaCode, List<Long> excludeUserIds) {
        // The exclude list is passed through as given, and the body is not checked, so a response
        // without a body reaches the caller as null.
        return forumPostFacadeService.getRecommendUserInfo(areaCode, excludeUserIds).getBody();
    }
}
