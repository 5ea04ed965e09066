/*
 * Contract for caching a dedicated topic's posts per area, reading them cache-first with a reload
 * when the cache is empty, and inserting one recommended topic into a user's post list.
 */
package com.zennerix.localnews.news.recommend;

import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicForumInfo;

import java.util.List;

public interface TopicForumService {

    /**
     * 加载专属话题对应的文章并写入缓存
     */
    public List<TopicForumInfo> loadForumInfosByTopicId(Long topicId, String areaCode);

    /**
     * 根据话题id，获取专属话题对应的文章
     * 先读缓存，缓存为空时重新加载
     */
    public List<TopicForumInfo> getForumInfosByTopicId(Long topicId, String areaCode);

    //推荐专属话题
    public void recommendTopic(List<ForumPostVo> data, Long userId, String areaCode);
}
