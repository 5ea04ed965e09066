/*
 * Reads and writes amount reward rows through MyBatis, by key, by time and for a given day.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.AmountReward;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AmountRewardMapper {

    int deleteByPrimaryKey(Long id);

    int insert(AmountReward amountReward);

    int insertSelective(AmountReward amountReward);

    AmountReward selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AmountReward amountReward);

    int updateByPrimaryKey(AmountReward amountReward);

    AmountReward selectByTime();

    void updateByTime(AmountReward amountReward);

    /**
     * The day is bound as text under the name yesterday, so its format must suit the mapped SQL.
     */
    AmountReward selectYesterdayRate(@Param("yesterday") String yesterday);
}
