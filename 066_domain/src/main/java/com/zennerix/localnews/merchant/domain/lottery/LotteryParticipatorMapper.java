package com.zennerix.localnews.merchant.domain.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryParticipatorDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseOverviewDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryParticipatorPageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LotteryParticipatorMapper {
    int insert(LotteryParticipatorEntity record);

    /**
     * 获取参与了哪些抽奖
     * @param currentUserId 当前用户ID
     * @return 活动期数ID集合
     */
    List<Long> getUserPhaseIdList(@Param("currentUserId") Long currentUserId);

    /**
     * Filtering and paging come from the param object's properties.
     */
    List<LotteryParticipatorDTO> joinRecordList(LotteryParticipatorPageParam param);

    /**
     * 获取一个参与人
     * @param phaseId 活动期数Id
     * @param userType 用户类型
     * @return 参与者信息
     */
    LotteryParticipatorEntity getRandomParticipator(@Param("phaseId") Long phaseId,@Param("userType") Integer userType);

    /**
     * 获取最近的用户信息
     * @param phaseId 活动期数ID
     * @param queryNum 查询条数
     * @return 查询结果
     */
    List<LotteryParticipatorEntity>  getLastJoinUser(@Param("phaseId") Long phaseId, @Param("queryNum") Integer queryNum);

    /**
     * 统计参与用户数量
     * @param phaseId 活动期数Id
     * @param lotteryUserType 用户类型
     * @return 数量
     */
    int countUserType(@Param("phaseId") Long phaseId,@Param("userType") Integer lotteryUserType);

    /**
     * 根据活动期数ID获取参与者信息
     * @param phaseId 活动期数信息ID
     * @return 参与信息
     */
    List<LotteryParticipatorDTO> getParticipatorListByPhase(Long phaseId);

    /**
     * 获取参与用户ID信息
     * @param phaseId 活动期数ID
     * @param userType 用户类型
     * @return 用户ID信息
     */
    List<Long> getJoinUserIds(@Param("phaseId") Long phaseId,@Param("userType") Integer userType);

    /**
     * areaCode and userId are bound by name for the XML statement.
     */
    List<LotteryPhaseOverviewDTO> queryMyJoinPhaseQueryList(@Param("areaCode") String areaCode, @Param("userId") Long userId);

    /**
     * The Java argument currentUserId is exposed to the SQL as "userId"; size caps the number of
     * codes returned.
     */
    List<LotteryParticipatorEntity> getUserLotteryCodeByPhaseId(@Param("userId") Long currentUserId, @Param("phaseId") Long phaseId, @Param("size") Integer size);
}
