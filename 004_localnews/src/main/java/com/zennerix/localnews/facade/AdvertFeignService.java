/*
 * Declares a Feign client that Spring Cloud OpenFeign turns into an HTTP proxy for the "localnews"
 * service, fetching adverts by type with optional area code and user id; when a call fails,
 * AdvertFallbackFactory supplies the substitute implementation.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.AdvertFallbackFactory;
import com.zennerix.localnews.news.model.vo.AdvertVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Setting primary = false keeps the generated proxy from being marked as the primary bean for this
 * interface type.
 */
@FeignClient(value = "localnews", fallbackFactory = AdvertFallbackFactory.class, primary = false)
public interface AdvertFeignService {     @GetMapping("/facade/advert/type")
    ResponseEntity<List<AdvertVO>> getAdvertsByType(@RequestParam("type") String type,
                                                        @RequestParam(value = "areaCode", required = false) String areaCode,
                                                        @RequestParam(value = "userId", required = false) Long userId);
}
