package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryParticipatorDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerCarouselDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryAwardDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryCountDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryBasePageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryMorePhaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParticipatorPageParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardCountParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardPageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 获取抽奖列表首页服务接口
 */
public interface LotteryListCompositeService {
    /**
     * 获取商家抽奖列表信息
     * @param param 参数
     * @return result 结果
     */
    PageWarper<MerchantLotteryAwardDTO> queryMerchantLotteryList(MerchantLotteryAwardPageParam param);

    /**
     * 获取奖品开奖数量
     * @param param 参数
     * @return result 结果
     */
    List<MerchantLotteryCountDTO> awardListCount(MerchantLotteryAwardCountParam param);

    /**
     * 获取往期开奖列表
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryPhaseOverviewDTO> historyPublishList(LotteryParam param);

    /**
     * 获取进行中 列表
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryPhaseOverviewDTO> underwayList(LotteryBasePageParam param);

    /**
     * 获取即将开奖列表
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryPhaseOverviewDTO> recentList(LotteryBasePageParam param);

    /**
     * 查询用户已经开过奖的活动列表
     * @param param 参数
     * @return result 结果
     */
    List<LotteryPhaseOverviewDTO> historyList(LotteryParam param);

    /**
     * 获取用户参与的未开奖的抽奖期信息
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryPhaseOverviewDTO> myJoinPhaseList(LotteryBasePageParam param);

    /**
     * 查询未开奖以及即将开奖的列表
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryPhaseOverviewDTO> recommendList(LotteryMorePhaseParam param);

    /**
     * 获取抽奖中奖弹框轮播信息
     * @param param 参数
     * @return result 结果
     */
    LotteryWinnerCarouselDTO lotteryCarousel(LotteryBaseParam param);

    /**
     * 抽奖参与人进行中 列表
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryParticipatorDTO> joinRecordList(LotteryParticipatorPageParam param);


    /**
     * 获取用户已开奖的未领奖的抽奖
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryWinnerOverviewDTO> myWinnerPhaseList(LotteryBasePageParam param);

    /**
     * 查询中奖人列表
     * @param param 参数
     * @return result 结果
     */
    List<LotteryWinnerInfoDTO> queryWinnerList(LotteryBaseParam param);
}
