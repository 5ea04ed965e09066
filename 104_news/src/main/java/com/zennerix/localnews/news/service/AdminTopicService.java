/*
 * Declares admin operations on topics: paged and name-filtered listing, lookup, status, order and
 * save, a post count per topic, and replacing or batch-setting which posts belong to a topic.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminTopicParam;
import com.zennerix.localnews.news.model.vo.AdminTopic;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 话题相关服务
 *
 */
public interface AdminTopicService {

    PageWarper<AdminTopic> getList(AdminTopicParam param);

    AdminTopic selectByPrimaryKey(Long topicId);

    int updateStatus(Long topicId, Byte status);

    int saveOrUpdate(AdminTopic topic);

    int updateOrder(Long topicId, Integer order);

    List<AdminTopic> getSimpleList(String topicName);

    /**
     * Returns a boxed Integer count for one topic id.
     */
    Integer getPostNumByTopicId(Long topicId);

    /**
     * 重设话题合集信息
     * @param topicId
     * @param postIds
     */
    void resetForumPostTopic(Long topicId, List<Long> postIds);

    /**
     * 批量设置话题合集信息
     *
     * @param topicId
     * @param postIds
     */
    void batchUpdatePostTopic(Long topicId, List<Long> postIds);
}
