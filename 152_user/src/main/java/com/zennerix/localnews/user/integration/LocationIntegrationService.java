/*
 * Looks up an area by code in the base service and copies its details into the user module's
 * LocationDTO.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.user.dto.LocationDTO;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Areas kept by the base service.
 */
@Service("userLocationIntegrationService")
public class LocationIntegrationService {

    private final LocationFacadeService locationFacadeService;

    public LocationIntegrationService(LocationFacadeService locationFacadeService) {
        this.locationFacadeService = locationFacadeService;
    }

    /** The area of the given area code, or null when the code is unknown. */
    public LocationDTO getLocationByGeocode(String code) {
        // A null code returns null without a remote call.
        if (code == null) {
            return null;
        }
        LocationDetailDTO detail = locationFacadeService.getLocationDetailByCode(code);
        if (detail == null) {
            return null;
        }
        LocationDTO location = new LocationDTO();
        // Only properties with matching names and compatible types are copied; any field of
        // LocationDTO that LocationDetailDTO lacks stays null.
        BeanUtils.copyProperties(detail, location);
        return location;
    }
}
