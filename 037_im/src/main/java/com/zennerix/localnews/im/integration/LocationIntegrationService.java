/*
 * Unwraps the location client's response and returns only the LocationDTO. On a remote failure the
 * value comes from LocationFallbackFactory and no exception is thrown.
 */
package com.zennerix.localnews.im.integration;

import com.zennerix.localnews.im.dto.LocationDTO;
import com.zennerix.localnews.im.facade.LocationFeignService;

import org.springframework.stereotype.Service;

/**
 * 即时通讯调用地区服务
 */
@Service("imLocationIntegrationService")
public class LocationIntegrationService {

    private final LocationFeignService locationFeignService;

    public LocationIntegrationService(LocationFeignService locationFeignService) {
        this.locationFeignService = locationFeignService;
    }

    public LocationDTO getLocationByGeocode(String geocode) {
        return locationFeignService.getLocationByGeocode(geocode).getBody();
    }
}
