/*
 * MerchantUserFeignService names this class as its fallbackFactory. create wraps each failure in a
 * proxy, so calls return a 200 ResponseEntity with a null body instead of throwing.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.MerchantUserFeignService;
import feign.hystrix.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback of MerchantUserFeignService : logs the failure and returns an empty reply (see FeignFallbackProxy).
 */
@Component("merchantUserFallbackFactory")
public class MerchantUserFallbackFactory implements FallbackFactory<MerchantUserFeignService> {

    @Override
    public MerchantUserFeignService create(Throwable throwable) {
        return FeignFallbackProxy.create(throwable, MerchantUserFeignService.class);
    }
}
