/*
 * MyBatis-backed access to amount ranking rows, for clearing, listing and bulk loading the ranking
 * table.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.AmountRankingList;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis builds this interface at runtime, binding each method to the mapped statement of the
 * same name.
 */
@Mapper
public interface AmountRankingListMapper {

    int insert(AmountRankingList amountRankingList);

    int insertSelective(AmountRankingList amountRankingList);

    //删除排行榜
    void deleteAll();

    //查询所有排行榜列表
    List<AmountRankingList> selectAll();

    //建立排行榜
    void batchAdd(List batchUserList);

}
