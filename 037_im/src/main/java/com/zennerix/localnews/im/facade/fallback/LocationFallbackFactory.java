/*
 * Builds the fallback for LocationFeignService: when a geocode lookup fails, it logs the cause and
 * answers 200 OK with a freshly constructed LocationDTO.
 */
package com.zennerix.localnews.im.facade.fallback;

import com.zennerix.localnews.im.dto.LocationDTO;
import com.zennerix.localnews.im.facade.LocationFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("imLocationFallbackFactory")
public class LocationFallbackFactory implements FallbackFactory<LocationFeignService> {

    private static final Logger log = LoggerFactory.getLogger(LocationFallbackFactory.class);

    @Override
    public LocationFeignService create(Throwable throwable) {
        return new LocationFeignService() {
            @Override
            public ResponseEntity<LocationDTO> getLocationByGeocode(String geocode) {
                log.error(throwable.getMessage(), throwable);
                // Because the status is ok rather than an error, a caller that checks only the
                // status treats a failed lookup as a found location whose fields hold whatever the
                // no-arg constructor sets.
                return ResponseEntity.ok(new LocationDTO());
            }
        };


    }




}
