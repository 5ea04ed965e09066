package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryDetailFacadeDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLastPhaseDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryAwardDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryPhaseEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryBasePageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryMorePhaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseDetailParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Phase statements; the updates return affected-row counts, so 0 means no phase matched.
 */
@Mapper
public interface LotteryPhaseMapper {
    int insert(LotteryPhaseEntity record);

    LotteryPhaseEntity selectById(Long id);

    int updateLastPhaseId(@Param("lotteryId") Long lotteryId,  @Param("lastPhaseId")Long lastPhaseId);

    /**
     * 更新参与人数
     * @param phaseId 期数ID
     */
    int addJoinNum(Long phaseId);

    /**
     * 更新活动期数的状态信息
     * @param phaseId 活动期数Id
     * @param status 活动期数状态
     */
    int updateStatus(@Param("phaseId") Long phaseId, @Param("status") Integer status);

    /**
     * 获取最大期数
     * @param lotteryId 活动ID
     * @return 获取最大期数
     */
    Integer getMaxPhaseNum(Long lotteryId);

    /**
     * 获取期数核心信息
     * @param phaseId  期数ID
     * @return 抽奖信息
     */
    LotteryPhaseCoreInfoDTO getCorePhaseInfo(Long phaseId);

    /**
     * 根据状态获取抽奖期数信息
     * @param param 查询参数
     * @return 查询的结果
     */
    List<MerchantLotteryAwardDTO> queryMerchantPhaseListByStatus(MerchantLotteryAwardPageParam param);
    /**
     * 根据状态统计抽奖期数数量
     * @param areaCode 区域编码
     * @param merchantId 商户ID
     * @param status 期数状态
     * @return 数量
     */
    int queryMerchantPhaseCountByStatus(@Param("areaCode") String areaCode,@Param("merchantId") Long merchantId,@Param("status") Integer status);

    /**
     * 获取历史开奖记录
     * @param param  查询参数
     * @return   开奖信息
     */
    List<LotteryPhaseOverviewDTO> queryHistoryPublishList(LotteryParam param);

    /**
     * 获取进行中的活动记录
     * @param param 查询参数
     * @return 抽奖活动信息
     */
    List<LotteryPhaseOverviewDTO> queryUnderwayList(LotteryBasePageParam param);

    /**
     * Same parameter type as queryUnderwayList, but a separate XML statement.
     */
    List<LotteryPhaseOverviewDTO> queryRecentList(LotteryBasePageParam param);

    /**
     * 获取商家的历史期数
     * @param param 请求参数
     * @return 信息
     */
    List<LotteryPhaseOverviewDTO> queryHistoryList(LotteryParam param);

    /**
     * Filtering comes from the properties of the param object.
     */
    List<LotteryPhaseOverviewDTO> queryMerchantPhaseList(LotteryMorePhaseParam param);

    /**
     * 获取商户最近进行中的抽奖活动
     * @param merchantId  商户ID
     * @return 最近开启的抽奖活动
     */
    MerchantLastPhaseDTO queryMerchantLastProceedPhaseId(@Param("merchantId") Long merchantId);

    /**
     * 获取进行中的虚拟活动期数Id
     * @param status 期数状态
     * @return 活动期数ID集合
     */
    List<Long> getVirtualJoinPhase(Integer status);

    /**
     * 获取抽奖期数信息
     * @param param  查询参数
     * @return  活动期数信息
     */
    LotteryPhaseDetailDTO getPhaseDetail(LotteryPhaseDetailParam param);

    /**
     * Boxed Long, so null is returned when no phase matches.
     */
    Long getProceedLastPhaseId(Long lotteryId);

    /**
     * Returns null when nothing matches the area code.
     */
    LotteryDetailFacadeDTO queryLastEnableLotteryInfo(@Param("areaCode") String areaCode);
}
