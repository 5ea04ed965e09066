/*
 * Declares lookups of forum topics by post ids, keyword or id, fills share info on a TopicVo, and
 * updates topic data from a ForumPostVo.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.PostTopicVO;
import com.zennerix.localnews.news.vo.TopicInfo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;

import java.util.List;

/**
 * 论坛话题相关接口
 */
public interface ForumTopicService {

    /**
     * Batch form of listTopicByPostId: it takes a list of post ids and returns PostTopicVO items.
     */
    List<PostTopicVO> listTopicByPostIds(List<Long> ids, Long userId);

    List<TopicVo> listTopicByPostId(Long postId, Long userId);

    void fillTopicShareInfo(TopicVo topicVo, Long userId);

    List<TopicVo> listTopic(String word, Integer postNum, Long zoneId, Integer opt);

    List<TopicVo> getTopicList(String keyword) ;

    List<TopicVo> getHotTopicList(String keyword) ;

    TopicVo getTopicDetail(Long topicId, Long userId, String channel);

    /**
     * Returns a TopicInfo and, unlike getTopicDetail, takes extra ebi and entrance arguments.
     */
    TopicInfo getTopicDetailNew(Long id, Long userId, String ebi, Integer entrance);

    /**
     * Driven by a whole ForumPostVo, not by a topic id.
     */
    void updateTopic(ForumPostVo post);
}
