// Stand-in for the maker's framework class GeoService: distances between coordinates; address lookup is not available here.
package com.zennerix.newidea.component.geo.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import com.zennerix.newidea.component.geo.dto.Coordinate;

@Component
public class GeoService {

    private static final Logger log = LoggerFactory.getLogger(GeoService.class);

    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    /** Great-circle (haversine) distance in whole metres; null when a point is missing. */
    public Long getDistance(Coordinate from, Coordinate to) {
        if (from == null || to == null || from.getLatitude() == null || from.getLongitude() == null
                || to.getLatitude() == null || to.getLongitude() == null) {
            return null;
        }
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a))));
    }

    /** The maker's geocoding (a map vendor's web API) cannot be reached from here: no coordinate is found. */
    public Coordinate getCoordinate(String address) {
        log.warn("no geocoding service available, no coordinate for address [{}]", address);
        return null;
    }
}
