/*
 * Feign client that resolves a geocode to location data through the localnews service and sends it
 * as the query key code. When a call fails, LocationFallbackFactory supplies the result instead of
 * an exception being thrown.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.dto.LocationDTO;
import com.zennerix.localnews.im.facade.fallback.LocationFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 地区信息（基础服务 facade/location）
 */
@FeignClient(value = "localnews", contextId = "imLocationFeignService", fallbackFactory = LocationFallbackFactory.class, primary = false)
public interface LocationFeignService {

    @GetMapping("/facade/location/info")
    ResponseEntity<LocationDTO> getLocationByGeocode(@RequestParam("code") String geocode);
}
