/*
 * Backs LocationFeignService when a location lookup fails. Each of the three stubs answers HTTP
 * 200, so callers never see the failure as an HTTP error, but the bodies differ from method to
 * method.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.facade.LocationFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 地址回退
 *
 */
@Component
public class LocationFallbackFactory implements FallbackFactory<LocationFeignService> {

    private static final Logger log = LoggerFactory.getLogger(LocationFallbackFactory.class);

    @Override
    public LocationFeignService create(Throwable throwable) {
        return new LocationFeignService() {
            @Override
            public ResponseEntity<LocationDTO> getLocationByGeocode(String code) {
                log.error(throwable.getMessage(), throwable);
                // Returns an empty LocationDTO, so callers get an object whose fields are unset
                // rather than a null body.
                return ResponseEntity.ok(new LocationDTO());
            }

            @Override
            public ResponseEntity<LocationProvinceAndCityDTO> getProvinceAndCityInfo(String areaCode) {
                // Unlike the other two stubs, this one does not log the cause, and it returns an
                // empty province-and-city object.
                return ResponseEntity.ok(new LocationProvinceAndCityDTO());
            }

            @Override
            public ResponseEntity<LocationDetailDTO> getLocationDetailByCode(String code) {
                log.error(throwable.getMessage(), throwable);
                // The body here is null, so callers must null-check getBody() before they read
                // location details.
                return ResponseEntity.ok(null);
            }
        };
    }
}
