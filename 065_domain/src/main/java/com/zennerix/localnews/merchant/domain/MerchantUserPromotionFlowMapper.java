/*
 * Declares the MyBatis operations for promotion flow records. Rows can be inserted, read, updated
 * and deleted one at a time by a Long id. Further queries list promotion details for a merchant,
 * sum a user's amounts as a BigDecimal, reassign the merchant id on a user's rows, and insert a
 * batch of entities.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.PromoteDetailDTO;
import com.zennerix.localnews.merchant.entity.MerchantPromotionFlowEntity;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantUserPromotionFlowMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantPromotionFlowEntity record);

    int insertSelective(MerchantPromotionFlowEntity record);

    MerchantPromotionFlowEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantPromotionFlowEntity record);

    int updateByPrimaryKey(MerchantPromotionFlowEntity record);

    /**
     * 通过商家id查找推广用户流水
     * @param merchantId
     * @return
     */
    List<PromoteDetailDTO> getListByMerchantId(Long merchantId);

    /**
     *  更新推荐流水商家id
     * @param merchantId
     * @param userId
     * @return
     */
    int batchUpdateMerchantId(@Param("merchantId")Long merchantId, @Param("userId")Long userId);


    /**
     * 获取总推广收益
     * @return
     */
    BigDecimal getTotalAmountByUid(@Param("userId") Long userId);

    /**
     * The list is bound under the name listEntity, so the mapped statement must refer to it by
     * that name. The int result is the affected-row count that MyBatis reports for the whole
     * batch.
     */
    int batchInsertEntity(@Param("listEntity")List<MerchantPromotionFlowEntity> listEntity);
}
