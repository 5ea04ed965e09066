/*
 * Maps merchant user promotion accounts through MyBatis: id-keyed reads and writes, a lookup by
 * merchant id, and separate subtract and add updates driven by an entity.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantUserPromotionAccountEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantUserPromotionAccountMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantUserPromotionAccountEntity record);

    int insertSelective(MerchantUserPromotionAccountEntity record);

    MerchantUserPromotionAccountEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantUserPromotionAccountEntity record);

    int updateByPrimaryKey(MerchantUserPromotionAccountEntity record);

    /**
     * A single unannotated Long, so it binds under any placeholder name.
     */
    MerchantUserPromotionAccountEntity selectByMerchantId(Long id);

    /**
     * Both this method and addProAccount bind the entity's properties by name and return the rows
     * changed, so zero means nothing was updated.
     */
    int subProAccount(MerchantUserPromotionAccountEntity update);

    int addProAccount(MerchantUserPromotionAccountEntity update);
}
