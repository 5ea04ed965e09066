package com.zennerix.localnews.news.facade.service;

import com.zennerix.localnews.news.model.vo.topic.TopicVo;

/**
 * @Description 话题Facade服务
 */
public interface ForumTopicFacadeService {
    /**
     * 查询最新话题
     *
     * @param name ：话题名称
     * @return 最新话题
     */
    TopicVo getTopicLatest(String name);
}
