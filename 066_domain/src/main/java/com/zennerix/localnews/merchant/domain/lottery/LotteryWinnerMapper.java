/*
 * MyBatis mapper for lottery winners. It has insert, selective update and lookups by id or by
 * phase id. It also has queries for winner counts, recent-winner carousel items, a user's winning
 * phases, winner lists, unreceived-prize dialog data and poster data.
 */
package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryCarouselDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPosterInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerDialogDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerOverviewDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryWinnerEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryBasePageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LotteryWinnerMapper {
    int insert(LotteryWinnerEntity record);

    /**
     * Returns null when no winner has this id.
     */
    LotteryWinnerEntity selectByPrimaryKey(Long id);

    /**
     * Expects at most one winner per phase: the result is null when the phase has none, and
     * MyBatis throws if more than one row comes back.
     */
    LotteryWinnerEntity selectByPhaseId(Long phaseId);

    int updateByPrimaryKeySelective(LotteryWinnerEntity record);

    /**
     * 统计中奖信息
     * @param param 查询参数
     * @return 获奖信息数
     */
    int countWinner(LotteryBaseParam param);

    /**
     * 查询近期获奖信息
     * @param param  参数
     * @return 中奖信息
     */
    List<LotteryCarouselDTO> selectRecentWinnerInfo(LotteryBaseParam param);

    List<LotteryWinnerOverviewDTO> myWinnerPhaseList(LotteryBasePageParam lotteryBasePageParam);

    List<LotteryWinnerInfoDTO> queryWinnerList(LotteryBaseParam lotteryBasePageParam);

    /**
     * Returns null when the bound query finds no row; callers must check before using the dialog
     * data.
     */
    LotteryWinnerDialogDTO getUserUnReceiveInfo(LotteryBaseParam lotteryBasePageParam);

    /**
     * Returns one poster DTO; MyBatis throws if the bound query yields more than one row.
     */
    LotteryPosterInfoDTO getWinnerPosterInfo(LotteryWinnerParam winnerParam);
}
