/*
 * Maps per-member merchant counters through MyBatis: id-keyed reads and writes, lookups by
 * merchant and user, relation and profile updates, per-type amount increments, rank lists and
 * contribution totals.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.MerchantCounterRankDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterTotalDTO;
import com.zennerix.localnews.merchant.entity.MerchantMemberCounterEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterRankParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantMemberCounterMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantMemberCounterEntity record);

    int insertSelective(MerchantMemberCounterEntity record);

    MerchantMemberCounterEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantMemberCounterEntity record);

    int updateByPrimaryKey(MerchantMemberCounterEntity record);

    /**
     * The user id is bound as usreId, so the mapped SQL must use that spelling and not userId.
     */
    int deleteByUserId(@Param("usreId") Long userId);

    MerchantMemberCounterEntity selectByMidUid(@Param("merchantId") Long merchantId, @Param("userId") Long userId);

    int updateRelation(Long userId, Long merchantId, Byte relationStatus);

    int addAmountByType(@Param("merchantId")Long merchantId, @Param("userId")Long userId, @Param("actionRecordType")Integer actionRecordType);

    List<MerchantCounterRankDTO> getRankTop(@Param("merchantId") Long merchantId);

    List<MerchantCounterRankDTO> getRankList(MerchantCounterRankParam merchantCounterRankParam);

    /**
     * userId, type and merchantId are bound by name and yield one rank row, or null when none
     * matches.
     */
    MerchantCounterRankDTO getBoosRank(@Param("userId") Long userId, @Param("type")Integer type, @Param("merchantId") Long merchantId);

    MerchantCounterTotalDTO getUserContribution(@Param("userId") Long userId, @Param("type")Integer type, @Param("merchantId") Long merchantId);

    int addAmountByType(Long merchantId, Integer type);

    int updateHeadImgAndNickName(@Param("userId") Long userId, @Param("headImg") String headImg, @Param("nickName") String nickName);
}
