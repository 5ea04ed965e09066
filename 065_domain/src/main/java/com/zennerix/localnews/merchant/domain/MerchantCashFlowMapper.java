/*
 * Maps merchant cash flow rows through MyBatis: id-keyed reads and writes, a five-field update
 * keyed by relation id and type, a flow listing filtered by BossCashParam, and a sum of the
 * current day's income.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantCashFlowEntity;
import com.zennerix.localnews.merchant.param.account.BossCashParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantCashFlowMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantCashFlowEntity record);

    int insertSelective(MerchantCashFlowEntity record);

    MerchantCashFlowEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantCashFlowEntity record);

    int updateByPrimaryKey(MerchantCashFlowEntity record);

    int update(@Param("relationId") Long relationId, @Param("type") String type, @Param("updateType") String updateType,
               @Param("cashFlag") Integer cashFlag, @Param("remark") String remark);

    List<MerchantCashFlowEntity> merchantFlows(BossCashParam param);

    /** 今日收入（收入标记的流水）合计，无流水为 0 */
    java.math.BigDecimal sumTodayIncome(@Param("merchantId") Long merchantId);
}
