/*
 * Supplies the Hystrix Feign fallback for PaymentAccountService: each create call passes the
 * triggering Throwable and the interface type to FeignFallbackProxy.create, and its result answers
 * payment account calls once the remote client fails.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.PaymentAccountService;
import feign.hystrix.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback of PaymentAccountService : logs the failure and returns an empty reply (see FeignFallbackProxy).
 */
@Component("merchantPaymentFallbackFactory")
public class PaymentFallbackFactory implements FallbackFactory<PaymentAccountService> {

    @Override
    public PaymentAccountService create(Throwable throwable) {
        return FeignFallbackProxy.create(throwable, PaymentAccountService.class);
    }
}
