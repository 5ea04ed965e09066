/*
 * Declares the admin-side topic operations: paged and simple listing by area code, lookup by id,
 * status, sort-order and full updates, counting a topic's posts, and assigning a batch of posts to
 * one topic.
 */
package com.zennerix.localnews.news.topic;

import com.zennerix.localnews.news.model.param.AdminTopicParam;
import com.zennerix.localnews.news.model.vo.AdminTopic;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

/**
 * 文章话题管理处理
 */
public interface AdminTopicService {

    IPageModel<AdminTopic> getList(AdminTopicParam adminTopicParam);

    AdminTopic selectByPrimaryKey(Long id);

    int updateStatus(Long id, Byte sysStatus);

    int saveOrUpdate(AdminTopic adminTopic);

    int updateOrder(Long id, Integer order);

    List<AdminTopic> getSimpleList(String areaCode);

    Integer getPostNumByTopicId(Long topicId);

    void batchUpdatePostTopic(Long topicId,List<Long> postIds);
}
