/*
 * Wraps LocationFeignService so callers get the LocationDTO itself. A null response gives null,
 * and so does a response without a body.
 */
package com.zennerix.localnews.msg.integration;

import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.msg.facade.LocationFeignService;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * Location lookups of the msg part.
 */
@Service
public class LocationIntegrationService {

    @Resource
    private LocationFeignService locationFeignService;

    /** The location of this area code, or null when the service has none. */
    public LocationDTO getLocationByGeocode(String geocode) {
        ResponseEntity<LocationDTO> response = locationFeignService.getLocationByGeocode(geocode);
        return null == response ? null : response.getBody();
    }
}
