/*
 * Feign client that asks the "localnews" service to turn a full URL into short-link metadata, with
 * ShortLinkFallbackFactory handling failed calls.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.ShortLinkMetaDTO;
import com.zennerix.localnews.facade.fallback.ShortLinkFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews", fallbackFactory = ShortLinkFallbackFactory.class, primary = false)
public interface ShortLinkFeignService {

    /**
     * The url goes in a query parameter, which Feign percent-encodes, so characters such as & or ?
     * inside it survive the call.
     */
    @GetMapping("facade/shortLink/generate")
    ResponseEntity<ShortLinkMetaDTO> generate(@RequestParam("url") String url);
}
