package com.zennerix.localnews.merchants.facade.service;

import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

/**
 * @Description merchant info
 */
public interface MerchantInfoFacadeService {

    /**
     * @Description 新增
     */
    boolean saveMerchant(MerchantInfo merchant);

    /**
     * @Description 更新
     */
    boolean updateMerchant(MerchantInfo merchant);

    /**
     * @Description 根据商户ID删除商户信息
     */
    boolean deleteMerchantInfoByUid (Long merchantId);

    /**
     * @Description 根据商户id查询商户详细信息
     */
    MerchantInfo getMerchantInfo(Long merchantId);
    /**
     * @Description 根据id查询merchant信息
     */
    MerchantInfoDto getMerchantInfoDetail(Long id);
}
