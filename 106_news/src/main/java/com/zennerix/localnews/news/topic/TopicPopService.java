/*
 * Declares one void operation that loads a topic pop-up from a topic, type, user id and location.
 */
package com.zennerix.localnews.news.topic;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;

public interface TopicPopService {
    /**
     * 获取话题弹出窗口
     */
    void loadTopicPop(TopicVo topic, Integer type, Long userId, LocationDTO location);
}
