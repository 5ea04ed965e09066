/*
 * MyBatis mapper interface for forum post activity rows; MyBatis supplies the implementation and
 * runs the mapped statement named after each method.
 */
package com.zennerix.localnews.news.domain.activity;

import com.zennerix.localnews.news.model.dto.activity.ActivityPostItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostActivityEntity;
import com.zennerix.localnews.news.model.param.activity.ActivityPostPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ForumPostActivityMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostActivityEntity record);

    ForumPostActivityEntity selectByPrimaryKey(Long id);

    ForumPostActivityEntity selectByPostId(Long postId);

    int updateByPrimaryKeySelective(ForumPostActivityEntity record);

    /**
     * Paging and filter values arrive in one param object whose properties the statement reads by
     * name, and rows map to ActivityPostItemDTO rather than the entity.
     */
    List<ActivityPostItemDTO> queryByPage(ActivityPostPageParam param);
}
