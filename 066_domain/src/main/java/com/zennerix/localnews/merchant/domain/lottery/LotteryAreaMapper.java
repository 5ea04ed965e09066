/*
 * MyBatis mapper for the area codes tied to a lottery: it inserts one link, lists codes by lottery
 * id, and removes links by lottery id.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.entity.lottery.LotteryAreaEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LotteryAreaMapper {
    int insert(LotteryAreaEntity record);

    /**
     * 查询抽奖的地区信息
     * @param lotteryId 抽奖ID
     * @return 地区编码
     */
    List<String> queryByLotteryId(Long lotteryId);

    /**
     * The int result is the number of rows removed, so 0 means the lottery had no area rows.
     */
    int removeByLotteryId(Long lotteryId);
}
