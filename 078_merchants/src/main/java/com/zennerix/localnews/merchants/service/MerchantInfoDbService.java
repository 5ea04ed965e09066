/*
 * Declares persistence of MerchantInfo: save, update, delete by user id, and lookups by merchant
 * id or, for the detailed MerchantInfoDto, by a product id.
 */
package com.zennerix.localnews.merchants.service;

import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

public interface MerchantInfoDbService {

    /**
     * Takes the whole MerchantInfo as the record to insert and reports the outcome as a boolean.
     */
    boolean saveMerchant(MerchantInfo insertParam);

    /**
     * 更新商家信息
     * @param uTmp
     * @return
     */
    boolean updateMerchant(MerchantInfo uTmp);

    /**
     * 根据userId删除商家信息；
     * @param userId
     * @return
     */
    boolean deleteMerchantInfoByUid(Long userId);


    MerchantInfo getMerchantInfo(Long merchantId);

    /**
     * 获取商家详细信息
     * @param productId
     * @return
     */
    MerchantInfoDto getMerchantInfoDetail(Long productId);
}
