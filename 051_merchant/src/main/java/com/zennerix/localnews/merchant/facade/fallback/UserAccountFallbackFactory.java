/*
 * Supplies the Hystrix Feign fallback for UserAccountFeignService. Every create call hands the
 * cause of the failure and the interface type to FeignFallbackProxy.create, and the client then
 * uses the returned object in place of the remote service.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.UserAccountFeignService;
import feign.hystrix.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback of UserAccountFeignService : logs the failure and returns an empty reply (see FeignFallbackProxy).
 */
@Component("merchantUserAccountFallbackFactory")
public class UserAccountFallbackFactory implements FallbackFactory<UserAccountFeignService> {

    @Override
    public UserAccountFeignService create(Throwable throwable) {
        return FeignFallbackProxy.create(throwable, UserAccountFeignService.class);
    }
}
