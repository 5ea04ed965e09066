/*
 * Maps merchant content records through MyBatis: id-keyed reads and writes, status and relation
 * updates, a lookup by relation, belonger and merchant, a per-type counter increment, and list
 * reads for shared content and marketing trends built from MerchantCounterClueParam properties.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.MerchantCounterShareContentDTO;
import com.zennerix.localnews.merchant.dto.MerchantMarketingDTO;
import com.zennerix.localnews.merchant.entity.MerchantContentRecordEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantContentRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantContentRecordEntity record);

    int insertSelective(MerchantContentRecordEntity record);

    MerchantContentRecordEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantContentRecordEntity record);

    int updateByPrimaryKey(MerchantContentRecordEntity record);

    int updateStatusByRelationId(@Param("relationId") Long relationId, @Param("status") Byte status);

    /**
     * The argument order is userId, merchantId, relationStatus, unlike the action-record method of
     * the same name. Binding is by name, so only the Java call sites depend on this order.
     */
    int updateRelationStatus(@Param("userId") Long userId, @Param("merchantId") Long merchantId, @Param("relationStatus") Byte relationStatus);

    MerchantContentRecordEntity selectByRelaIdBelonger(@Param("relationId") Long relationId, @Param("belonger") Long belonger, @Param("merchantId") Long merchantId);

    /**
     * The relation id is bound as relationid, all in lower case, so the mapped SQL must use that
     * spelling.
     */
    int addCounterByType(@Param("relationid") Long relationid,@Param("belonger") Long belonger, @Param("merchantId") Long merchantId, @Param("type") Integer type);

    List<MerchantCounterShareContentDTO> getShareContentList(MerchantCounterClueParam param);

    List<MerchantMarketingDTO> getMarketingTrends(MerchantCounterClueParam param);

    List<MerchantMarketingDTO> getMarketingTrendsTopTen(@Param("merchantId") Long merchantId);
}
