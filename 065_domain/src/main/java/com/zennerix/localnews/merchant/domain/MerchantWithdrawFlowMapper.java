/*
 * Primary-key CRUD for withdraw flow records, with each write returning an affected-row count.
 * MerchantWithdrawFlowExtendMapper inherits it and carries the @Mapper annotation.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantWithdrawFlow;

public interface MerchantWithdrawFlowMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantWithdrawFlow record);

    int insertSelective(MerchantWithdrawFlow record);

    MerchantWithdrawFlow selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantWithdrawFlow record);

    int updateByPrimaryKey(MerchantWithdrawFlow record);
}
