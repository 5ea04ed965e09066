package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 帖子地区关联
 */
@Mapper
public interface ForumPostAreaRelationMapper extends BaseMapper<ForumPostAreaRelationEntity> {

    /**
     * 获取该文章下的所有关联记录
     * @param postId
     * @return
     */
    List<ForumPostAreaRelationEntity> selectByPostId(@Param("postId") Long postId);

    /**
     * 根据postId删除
     * @param postId
     * @return
     */
    int deleteByPostId(@Param("postId") Long postId);

    /**
     * 批量查询
     * @param postIdList
     * @return
     */
    List<ForumPostAreaRelationEntity> selectByPostIdList(@Param("postIdList") List<Long> postIdList);
}
