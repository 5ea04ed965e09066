/*
 * Declarative Feign client on service "localnews" for area lookups: a GET to /facade/location/info
 * with the code as a query parameter. Failures go to LocationFallbackFactory, and primary = false
 * leaves it unmarked as the primary bean of its type.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.msg.facade.fallback.LocationFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 位置信息 (served by LocationFacadeController, facade/location/info).
 */
@FeignClient(value = "localnews", contextId = "msgLocationFeignService", fallbackFactory = LocationFallbackFactory.class, primary = false)
public interface LocationFeignService {

    @GetMapping("/facade/location/info")
    ResponseEntity<LocationDTO> getLocationByGeocode(@RequestParam("code") String geocode);
}
