/*
 * Binds admin topic operations to MyBatis statements. It covers the topic list, lookup and edits.
 * It also covers the link between topics and posts, which is read as post ids, counts and topic
 * lists per post, and written in batches.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.dto.AdminPostTopicDTO;
import com.zennerix.localnews.news.model.param.AdminTopicParam;
import com.zennerix.localnews.news.model.vo.AdminTopic;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminTopicMapper {
    List<AdminTopic> getList(AdminTopicParam param);

    AdminTopic selectByPrimaryKey(@Param("id") Long id);

    int insert(AdminTopic record);

    int updateByPrimaryKeySelective(AdminTopic record);

    int deletePostsByTopicId(@Param("id") Long id);

    List<AdminTopic> getListByPostId(@Param("postId") Long id);

    Integer getPostNumByTopicId(@Param("id") Long id);

    List<Long> listPostIdByTopicId(@Param("id") Long id);

    /**
     * Keyed by a post id, not a topic id.
     */
    int batchDeleteTopic(@Param("postId") Long postId);

    int batchInsertTopic(List<AdminPostTopicDTO> topicList);
}
