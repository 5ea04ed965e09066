/*
 * Builds the substitute LocationFeignService used when a geocode lookup call fails, logging the
 * cause and answering with an empty location.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.msg.facade.LocationFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 位置API
 *
 */
@Component("msgLocationFallbackFactory")
public class LocationFallbackFactory implements FallbackFactory<LocationFeignService> {

    private static final Logger log = LoggerFactory.getLogger(LocationFallbackFactory.class);

    @Override
    public LocationFeignService create(Throwable throwable) {
        return new LocationFeignService() {

            @Override
            public ResponseEntity<LocationDTO> getLocationByGeocode(String geocode) {
                log.error(throwable.getMessage(), throwable);
                // Answers 200 OK with a newly built LocationDTO, so callers get a non-null body
                // holding whatever defaults LocationDTO sets, not an error status.
                return ResponseEntity.ok(new LocationDTO());
            }
        };
    }
}
