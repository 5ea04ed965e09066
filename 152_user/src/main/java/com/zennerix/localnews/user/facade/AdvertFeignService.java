/*
 * Feign client that asks the localnews service to trigger an advert for one device, with
 * AdvertFallbackFactory supplying the result when a call fails.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.facade.fallback.AdvertFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews", fallbackFactory = AdvertFallbackFactory.class, primary = false)
public interface AdvertFeignService {

    /**
     * androidId is sent as a query parameter of the POST, not in the request body.
     */
    @PostMapping("/facade/advert/trigger/advert")
    ResponseEntity<Boolean> trigger(@RequestParam("androidId") String androidId);

}
