/*
 * MyBatis mapper for prize records. It offers full and selective insert and update by id, delete
 * by id, a paged winner list for management, and lookups by winner id or by a hash code string.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerManageDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityPrizeEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerManagePageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ActivityPrizeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ActivityPrizeEntity record);

    int insertSelective(ActivityPrizeEntity record);

    /**
     * Returns null when no prize has this id.
     */
    ActivityPrizeEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ActivityPrizeEntity record);

    int updateByPrimaryKey(ActivityPrizeEntity record);

    /**
     * 中奖记录
     */
    List<LotteryWinnerManageDTO> selectByPage(LotteryWinnerManagePageParam param);


    /**
     * Returns null when no prize is linked to this winner id; MyBatis throws if more than one row
     * comes back.
     */
    ActivityPrizeEntity getPrizeInfoByWinnerId(@Param("winnerId") Long winnerId);

    /**
     * 根据hashcode获取奖品信息
     */
    ActivityPrizeInfoDTO getPrizeByCode(String hashCode);
}
