package com.zennerix.localnews.news.activity;

import com.zennerix.localnews.common.vo.BasicParam;

import java.util.Optional;

/**
 * 帖子教育服务
 *
 */
public interface ForumTeachService {

    /**
     * 获取教育帖子id
     *
     * @param userId
     * @param basicParam
     * @return
     */
    Optional<Long> getTeachForumPostId(Long userId, BasicParam basicParam);

    /**
     * 更新教育信息
     *
     * @param userId
     * @param newsId
     */
    void updateTeachInfo(Long userId, Long newsId);
}
