/*
 * Declares the MyBatis statements for admin topic records and their links to posts. The SQL for
 * each method lives in the mapping keyed by this interface's fully qualified name.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminTopicParam;
import com.zennerix.localnews.news.model.vo.AdminTopic;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminTopicMapper {

    List<AdminTopic> getList(AdminTopicParam forumParam);

    AdminTopic selectByPrimaryKey(@Param("id") Long id);

    int insert(AdminTopic forum);

    int updateByPrimaryKeySelective(AdminTopic forum);

    int deletePostsByTopicId(@Param("id") Long id);

    List<AdminTopic> getListByPostId(@Param("postId") Long postId);

    /**
     * The boxed Integer return comes back null when the query yields no row, so callers must check
     * it before unboxing.
     */
    Integer getPostNumByTopicId(@Param("id") Long topicId);

    List<Long> listPostIdByTopicId(@Param("id") Long topicId);
}
