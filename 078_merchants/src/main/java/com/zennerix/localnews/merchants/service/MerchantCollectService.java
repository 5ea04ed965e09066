/*
 * Declares the merchant collection operations: collecting or uncollecting a merchant, and listing
 * collected merchants.
 */
package com.zennerix.localnews.merchants.service;

import com.zennerix.localnews.merchants.dto.MerchantCollectInfoDetailDTO;
import com.zennerix.localnews.merchants.param.CollectMerchantParam;
import com.zennerix.localnews.merchants.param.MerchantCollectListParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * The single boolean result of collectMerchant covers both directions, and the collection list
 * comes back one page at a time inside PageWarper.
 */
public interface MerchantCollectService {
    /**
     * 收藏或取消收藏
     *
     * @param param
     * @return
     */
    boolean collectMerchant(CollectMerchantParam param);

    /**
     * 获取商家收藏列表
     *
     * @param param
     * @return
     */
    PageWarper<MerchantCollectInfoDetailDTO> getCollectList(MerchantCollectListParam param);


}
