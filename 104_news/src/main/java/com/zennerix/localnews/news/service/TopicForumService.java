/*
 * Declares topic forum lookups that return TopicForumInfo lists by topic id, in load and get
 * forms, plus recommendTopic, which takes and returns an untyped Object.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.vo.topic.TopicForumInfo;

import java.util.List;

public interface TopicForumService {
    List<TopicForumInfo> loadForumInfosByTopicId(Long topicForumId);

    List<TopicForumInfo> getForumInfosByTopicId(Long topicForumId);


    Object recommendTopic(Object o, Integer size, Long userId, String code);
}
