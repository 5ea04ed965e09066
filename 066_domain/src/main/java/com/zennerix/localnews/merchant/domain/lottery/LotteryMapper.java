/*
 * MyBatis mapper for lottery activities. It covers by-id insert, select, selective update and
 * delete, two further removal statements, a paged management list, and merchant lists and counts
 * filtered by status.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryCoreInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryAwardDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryManageParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LotteryMapper {
    int deleteByPrimaryKey(Long id);

    int insert(LotteryEntity record);

    /**
     * Returns null when no lottery has this id.
     */
    LotteryEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(LotteryEntity record);

    /**
     * Takes a lottery id, not a phase id; the int result is the number of rows changed.
     */
    int removeLastPhase(Long lotteryId);

    /**
     * Takes the whole LotteryEntity, unlike deleteByPrimaryKey, so the bound statement can use any
     * of its fields.
     */
    int remove(LotteryEntity lottery);

    List<LotteryOverviewDTO> queryByPage(LotteryManageParam param);

    /**
     * 根据状态查询活动
     */
    List<MerchantLotteryAwardDTO> queryMerchantLotteryListByStatus(MerchantLotteryAwardPageParam param);

    /**
     * 查询数量
     */
    int queryMerchantLotteryCountByStatus(@Param("areaCode") String areaCode,@Param("merchantId") Long merchantId,@Param("status") Integer status);

    /**
     * 获取抽奖信息（抽奖、期数信息、状态）
     * @param lotteryId 抽奖ID
     * @return 信息
     */
    LotteryCoreInfoDTO getLotteryInfo(Long lotteryId);
}
