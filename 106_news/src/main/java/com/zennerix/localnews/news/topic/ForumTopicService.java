/*
 * Declares the user-facing topic reads (by an id string, by area and type, hot lists, and detail
 * views that take the user and area) plus cache eviction for one topic or for all topics.
 */
package com.zennerix.localnews.news.topic;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;

import java.util.List;

/**
 * 文章话题处理
 */
public interface ForumTopicService {

    List<TopicVo> loadTopicByIds(String ids, LocationDTO location, Long userId);

    List<TopicVo> listTopic(String areaCode, Integer type, Long userId, Integer pageSize);

    List<TopicVo> getTopicList(String areaCode);

    List<TopicVo> getHotTopicList(String areaCode);

    TopicVo getTopicDetail(Long topicId, Long userId, String areaCode);

    TopicVo getTopicDetailNew(Long topicId, Long userId, String areaCode,Integer position);

    /**
     * 清空缓存
     * 有关话题的所有缓存
     */
    void removeCache(Long topicId);

    /**
     * 清空所有话题信息缓存
     */
    void reloadCache();
}
