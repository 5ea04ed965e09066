/*
 * Declares a Feign client that posts a custom SMS request to the localnews-msg service. The reply
 * is decoded straight into SendSmsResult rather than a response wrapper, so callers see no HTTP
 * status. Failed calls go to MessageSmsFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.facade.fallback.MessageSmsFallbackFactory;
import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "localnews-msg",
        fallbackFactory = MessageSmsFallbackFactory.class,
        primary = false
)
public interface MessageSmsFeignService {

    @PostMapping("/sms/custom")
    SendSmsResult sendSmsByCustomize(@RequestBody SmsSupplyDTO smsSupply);
}
