/*
 * MyBatis mapper for lottery awards. It covers insert, select, selective update and delete by id,
 * a paged overview list, and lookups by title, by expiry and by linked lotteries. Stock changes go
 * through updateStock, which takes the award id and an amount.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardOverviewDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryAwardEntityWithBLOBs;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardManagePageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ActivityAwardMapper {
    int deleteByPrimaryKey(Long id);

    int insert(LotteryAwardEntityWithBLOBs record);

    /**
     * Returns null when no award has this id.
     */
    LotteryAwardEntityWithBLOBs selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(LotteryAwardEntityWithBLOBs record);

    List<LotteryAwardOverviewDTO> queryByPage(LotteryAwardManagePageParam param);

    /**
     * 根据奖品名称检索匹配的奖品
     * @param awardTitle 奖品名称
     * @return  奖品信息
     */
    List<LotteryAwardDetailDTO> queryTopMatchAward(@Param("awardTitle") String awardTitle);

    /**
     * 查询过期的活动奖品
     * @param size 从当前时间往前取的天数
     * @return 礼品ID集合
     */
    List<Long> queryExpiredLottery(Integer size);

    /**
     * 查询关联的相关抽奖活动
     * @param awardId 奖品ID
     * @param lotteryActiveStatus   抽奖活动的状态（未来/进行中）
     * @return  相关联的活动
     */
    List<Long> queryRelationActionLottery(@Param("awardId") Long awardId,@Param("lotteryActiveStatus") Integer lotteryActiveStatus);

    /**
     * Returns the number of rows changed, so 0 means no award row matched awardId.
     */
    int updateStock(@Param("awardId") Long awardId, @Param("num") int num);
}
