/*
 * MyBatis mapper for per-user RecommendNative records, with inserts, several partial updates and
 * reads.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.business.RecommendNative;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RecommendNativeMapper {
    int insertSelective(RecommendNative model);

    int updateBySelective(RecommendNative model);

    int updateAttribute(RecommendNative model);

    int updateBehavior(RecommendNative model);

    //只更新地理位置信息
    int updatePosition(RecommendNative model);

    /**
     * Gives null when the user has no record, which lets a caller choose an insert over an update.
     */
    RecommendNative selectByUserId(Long userId);

    //只插入地理位置信息（其他置为空）
    int insertPosition(RecommendNative model);

    int initUserRecommendInfo(RecommendNative model);

    /**
     * Takes no argument, so any filter on vest type lives in the statement itself.
     */
    List<RecommendNative> selectByVestType();
}
