/*
 * MyBatis-Plus mapper for per-post totals, where BaseMapper supplies generic CRUD on
 * ForumPostTotalEntity. The added methods raise counts from an entity, compute a topic's post
 * number for an area code, count a user's published posts, and list PostClickCountVo entries for
 * posts whose clicks are still below the maximum. The Integer results are boxed, so they may come
 * back null.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.vo.PostClickCountVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostTotalMapper extends BaseMapper<ForumPostTotalEntity> {

    /**
     * 添加计数
     * 根据postId，area
     *
     * @param forumPostTotal
     * @return
     */
    int addCount(ForumPostTotalEntity forumPostTotal);

    /**
     * 实际计算帖子数量
     *
     * @param topicId
     * @param areaCode
     * @return
     */
    Integer calcPostNum(@Param("topicId") Long topicId,
                        @Param("areaCode") String areaCode);

    /**
     * 获取所有发帖数
     *
     * @param userId
     * @return
     */
    Integer selectPublishPostNumByUserId(Long userId);

    /**
     * 批量获取浏览量未达到最大值的帖子信息
     * @return
     */
    List<PostClickCountVo> getUnFullClickPosts();
}
