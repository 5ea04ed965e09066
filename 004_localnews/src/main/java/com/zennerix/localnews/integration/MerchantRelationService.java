package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.MerchantUserDTO;

public interface MerchantRelationService {
	
	/**
	 * The flag reply below is three-valued; compare it with null before unboxing.
	 */
	MerchantUserDTO getRelationMerchant(Long userId);

	/**
	 * 判断是否是VIP商家
	 *
	 * @param userId
	 * @return null:非商家用户 0：非VIP商家 1：VIP商家
	 */
	Integer isVip(Long userId);

}
