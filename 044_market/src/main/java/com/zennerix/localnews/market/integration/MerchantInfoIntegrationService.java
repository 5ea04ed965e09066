/*
 * Fetches merchant details by merchant ID through MerchantInfoFeignService. It returns the body
 * when a response with a body arrives, and otherwise returns null, including after logging the ID
 * when the call throws.
 */
package com.zennerix.localnews.market.integration;

import com.zennerix.localnews.market.dto.MerchantInfo;
import com.zennerix.localnews.market.facade.MerchantInfoFeignService;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@AllArgsConstructor
public class MerchantInfoIntegrationService {

    /**
     * Injected through the Lombok-generated all-arguments constructor, so it is set once when the
     * bean is created.
     */
    private final MerchantInfoFeignService merchantInfoFeignService;

    /**
     * 根据商家ID获取商家信息
     *
     * @param merchantId 商家ID
     * @return MerchantInfo
     */
    public MerchantInfo getMerchantInfo(Long merchantId) {
        try {
            ResponseEntity<MerchantInfo> merchantInfo = merchantInfoFeignService.getMerchantInfo(merchantId);
            if (Objects.nonNull(merchantInfo) && merchantInfo.hasBody()) {
                return merchantInfo.getBody();
            }
        } catch (Exception e) {
            log.error("获取商家信息失败, merchantId: {}", merchantId, e);
        }
        return null;
    }
}
