package com.zennerix.localnews.news.domain.activity;

import com.zennerix.localnews.news.model.dto.hotpost.HotPostShareCashDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashCounterEntity;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostShareCashCounterMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostShareCashCounterEntity record);

    int insertSelective(ForumPostShareCashCounterEntity record);

    ForumPostShareCashCounterEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostShareCashCounterEntity record);

    int updateByPrimaryKey(ForumPostShareCashCounterEntity record);

    ForumPostShareCashCounterEntity selectByDateAndUserId(@Param("userId") Long userId,@Param("currentDay") String currentDay);

    /**
     * MyBatis returns null here when the query yields no row, so callers should guard before doing
     * arithmetic.
     */
    BigDecimal countAwardAmount(@Param("userId") Long userId, @Param("currentDay")String currentDay);

    /**
     * The int result is the number of rows affected, so zero means the statement matched no row
     * for that user and day.
     */
    int increaseTodayAwardAmount(@Param("userId") Long userId, @Param("currentDay")String currentDay, @Param("amount")BigDecimal amount);

    int increaseTodayReadCount(@Param("userId") Long userId, @Param("currentDay")String currentDay);

    List<ForumPostShareCashCounterEntity> selectByAwardDate(@Param("currentDay")String currentDay);

    List<ForumPostShareCashCounterEntity> selectByAwardDateAndSettlement(@Param("currentDay")String currentDay);

    List<HotPostShareCashDTO> getCashInfo();

    HotPostShareCashDTO getUserCashInfo(@Param("userId") Long userId);
}
