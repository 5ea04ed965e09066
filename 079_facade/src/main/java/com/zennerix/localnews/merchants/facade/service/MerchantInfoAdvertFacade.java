/*
 * Contract for looking up a merchant's advertising details by merchant id, returned as a DTO.
 */
package com.zennerix.localnews.merchants.facade.service;

import com.zennerix.localnews.merchants.dto.MerchantAdvertInfoDTO;

import org.springframework.stereotype.Component;

@Component
public interface MerchantInfoAdvertFacade {
    MerchantAdvertInfoDTO merchantAdvertInfo(Long merchantId);
}
