/*
 * MyBatis mapper for lottery counters. It has insert, select and selective update by id, plus two
 * counting queries: one per lottery that returns a LotteryCountNumEntity and one per phase that
 * returns a LotteryCounterEntity.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.entity.lottery.LotteryCountNumEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryCounterEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LotteryCounterMapper {
    int insert(LotteryCounterEntity record);

    /**
     * Returns null when no counter has this id.
     */
    LotteryCounterEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(LotteryCounterEntity record);

    /**
     * 统计抽奖活动数量信息
     * @param lotteryId 抽奖活动ID
     * @return 计算信息
     */
    LotteryCountNumEntity countLotteryNum(Long lotteryId);

    /**
     * 根据活动期数ID获取计算信息
     * @param phaseId 期数ID
     * @return 计算信息
     */
    LotteryCounterEntity countPhaseNum(Long phaseId);


}
