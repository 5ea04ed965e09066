/*
 * Feign client for area lookups on the localnews-base service. On failure, LocationFallbackFactory
 * supplies the result.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.facade.fallback.LocationFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Area (location) facade of the base service.
 */
@FeignClient(value = "localnews-base", contextId = "locationFeignService", fallbackFactory = LocationFallbackFactory.class)
public interface LocationFeignService {

    /**
     * getLocationDetailByCode calls the same path with the same parameter, so one remote answer is
     * read either as a LocationDTO here or as a LocationDetailDTO there.
     */
    @GetMapping("facade/location/info")
    ResponseEntity<LocationDTO> getLocationByGeocode(@RequestParam("code") String code);

    /**
     * This endpoint names its parameter areaCode, while the other two name it code.
     */
    @GetMapping("facade/location/provinceAndCityInfo")
    ResponseEntity<LocationProvinceAndCityDTO> getProvinceAndCityInfo(@RequestParam("areaCode") String areaCode);

    /**
     * 地区编码对应的地区详情
     */
    @GetMapping("facade/location/info")
    ResponseEntity<LocationDetailDTO> getLocationDetailByCode(@RequestParam("code") String code);
}
