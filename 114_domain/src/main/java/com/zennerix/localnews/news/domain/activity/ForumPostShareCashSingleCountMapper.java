package com.zennerix.localnews.news.domain.activity;

import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashSingleCountEntity;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostShareCashSingleCountMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostShareCashSingleCountEntity record);

    int insertSelective(ForumPostShareCashSingleCountEntity record);

    ForumPostShareCashSingleCountEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostShareCashSingleCountEntity record);

    int updateByPrimaryKey(ForumPostShareCashSingleCountEntity record);

    /**
     * The int result is the affected row count, so zero means no row matched this user and post.
     */
    int increaseAmount(@Param("userId")Long userId, @Param("postId")Long postId, @Param("amount")BigDecimal amount);

    int increaseReadCount(@Param("userId") Long userId, @Param("postId") Long postId);

    /**
     * The method returns a single entity, so MyBatis throws instead of picking one if more than
     * one row matches the pair.
     */
    ForumPostShareCashSingleCountEntity selectByUserIdAndPostId(@Param("userId")Long userId, @Param("postId") Long postId);
}
