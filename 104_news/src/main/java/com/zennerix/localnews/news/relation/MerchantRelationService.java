package com.zennerix.localnews.news.relation;

import com.zennerix.localnews.dto.MerchantUserDTO;

/**
 * 商户信息关联服务
 **/
public interface MerchantRelationService {

    /**
     * 获取用户关联的商户信息
     *
     * @param id
     */
    MerchantUserDTO getRelationMerchant(Long id);


    /**
     * 是否VIP
     *
     * @param userId
     * @return
     */
    Integer isVip(Long userId);
}
