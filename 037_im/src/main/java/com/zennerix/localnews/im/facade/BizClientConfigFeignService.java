/*
 * Declares a Feign HTTP client with a single GET call that fetches a reply text from a remote
 * service; a fallback factory supplies the value when the call fails.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.facade.fallback.BizClientConfigFeignServiceFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(value = "localnews", contextId = "imBizClientConfigFeignService", primary = false, fallbackFactory = BizClientConfigFeignServiceFactory.class)
public interface BizClientConfigFeignService {
    

    /**
     * Returns the raw response body as a String, and the caller does any parsing.
     */
    @GetMapping("/facade/clientConfig/getReplySayHello")
    String getReplySayHello();

}
