/*
 * Declares one lookup that returns a MerchantUserDTO for a given user id.
 */
package com.zennerix.localnews.user.vip.relation;

import com.zennerix.localnews.user.model.MerchantUserDTO;

public interface MerchantRelationService {
    MerchantUserDTO getRelationMerchant(Long userId);

}
