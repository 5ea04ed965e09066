/*
 * MyBatis-Plus mapper for post collections, where BaseMapper supplies generic CRUD on
 * ForumPostCollectEntity. It adds a check and a removal, both keyed by the pair of userId and
 * postId, each bound by its @Param name, and both return int.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostCollectEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostCollectMapper extends BaseMapper<ForumPostCollectEntity> {
    /***
     * 查询是否收藏
     * @param userId
     * @param postId
     * @return
     */
    int queryCollect(@Param("userId") Long userId,
                     @Param("postId") Long postId);

    /***
     * 取消收藏
     * @param userId
     * @param postId
     */
    int removeCollection(@Param("userId") Long userId,
                         @Param("postId") Long postId);
}
