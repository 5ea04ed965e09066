/*
 * Picks a forum post id for a home recommendation request and updates stored info for a post in a
 * zone.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.param.HomeRecommendParam;

import java.util.Optional;

/**
 * 同城吐槽服务
 *
 */
public interface ForumTeachService {


    /**
     * An empty Optional means no post id was chosen, so callers must check for presence.
     */
    Optional<Long> getTeachForumPostId(HomeRecommendParam param, BasicParam basicParam);

    void updateTeachInfo(Long forumPostId, Long zoneId);

}
