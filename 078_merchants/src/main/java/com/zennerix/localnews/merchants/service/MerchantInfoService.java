/*
 * Declares the merchant-facing service: detail and qualification reads, entry and authentication
 * applications, info updates, status checks and center clicks. Five of its calls return the shared
 * Message wrapper. Status and merchant-info lookups return typed DTOs or VOs, and the click call
 * returns nothing.
 */
package com.zennerix.localnews.merchants.service;

import com.zennerix.localnews.merchants.dto.MerchantStatusDto;
import com.zennerix.localnews.merchants.param.MerchantAuthInfoParam;
import com.zennerix.localnews.merchants.param.MerchantInfoParam;
import com.zennerix.localnews.merchants.param.MerchantIntoApplyParam;
import com.zennerix.localnews.merchants.param.MerchantIntoInfoDto;
import com.zennerix.localnews.merchants.param.MerchantStatusParam;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;
import com.zennerix.newidea.component.vo.Message;

/**
 * Most lookups here key on user id. The exceptions are getSimpleMerchantInfoByGoodsId, which takes
 * a product id, getStatus, which takes a parameter object, and clickCenter, which takes a bare id.
 */
public interface MerchantInfoService {

	/**
	 * 获取商家信息
	 * 
	 * @param userId
	 * @return
	 */
	Message getMerchantInfoDetail(Long userId);
    
    /**
     * 商家入驻
     */
    Message enter(MerchantIntoApplyParam param);

    /**
     * 修改商家信息
     * @param param
     * @return
     */
    Message updateMerchantInfo(MerchantInfoParam param);


    /**
     * 商家认证申请
     * @param param
     * @return
     */
    Message authApply(MerchantAuthInfoParam param);


    /**
     * 获取资质信息
     * @param userId
     * @return
     */
    Message getBusinessInfo(Long userId);

    /**
     * Takes a MerchantStatusParam object rather than an id, and answers with a MerchantStatusDto.
     */
    MerchantStatusDto getStatus(MerchantStatusParam merchantStatusParam);

    /**
     * Has no return value, so its outcome can only be seen through side effects.
     */
    void clickCenter(Long id);

    /**
     *根据userId获取商家信息
     * @param userId
     * @return
     */
    MerchantIntoInfoDto getMerchantInfo(Long userId);

    /**
     * 根据商品信息获取商家信息
     * @param productId
     * @return
     */
    @Deprecated
    MerchantInfoSimpleVO getSimpleMerchantInfoByGoodsId(Long productId);

}
