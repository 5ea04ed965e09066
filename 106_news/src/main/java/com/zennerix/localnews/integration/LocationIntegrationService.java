/*
 * Looks up area data through the Feign client to the base service. Each lookup checks for a null
 * input first, then unwraps the HTTP response body, so a missing code or a missing response gives
 * null. The batch methods query one code at a time and return the areas they found as a fastjson
 * array string.
 */
package com.zennerix.localnews.integration;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.facade.LocationFeignService;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 地区信息：由基础服务的地区接口提供
 */
@Service("newsLocationIntegrationService")
public class LocationIntegrationService {

    private final LocationFeignService locationFeignService;

    public LocationIntegrationService(LocationFeignService locationFeignService) {
        this.locationFeignService = locationFeignService;
    }

    /** The area of the code, or null when unknown. */
    public LocationDTO getLocationByGeocode(String code) {
        // A null code is never sent to the remote service.
        if (code == null) {
            return null;
        }
        ResponseEntity<LocationDTO> response = locationFeignService.getLocationByGeocode(code);
        // A null response and a response with no body both give null, so the caller can't tell
        // them apart.
        return response == null ? null : response.getBody();
    }

    /** Province and city of the area code, or null when unknown. */
    public LocationProvinceAndCityDTO getProvinceAndCityInfo(String areaCode) {
        if (areaCode == null) {
            return null;
        }
        ResponseEntity<LocationProvinceAndCityDTO> response = locationFeignService.getProvinceAndCityInfo(areaCode);
        return response == null ? null : response.getBody();
    }

    /** The areas of the codes (unknown ones skipped) as a JSON array. */
    public String batchGetDetailJson(String[] areaCodes) {
        List<LocationDTO> locations = new ArrayList<>();
        // One remote call for each code. A null code or an unknown code yields null and is
        // skipped. For example, the codes {a, null, b} with only a known produce a one-element
        // array, and an empty array produces "[]".
        for (String code : areaCodes) {
            LocationDTO location = getLocationByGeocode(code);
            if (location != null) {
                locations.add(location);
            }
        }
        return JSON.toJSONString(locations);
    }

    /** The areas of the codes as a JSON array, as {@link #batchGetDetailJson(String[])}. */
    public String batchGetDetailJson(List<String> areaCodes) {
        // A null list becomes an empty array, so this overload returns "[]" instead of reaching
        // the loop with null.
        return batchGetDetailJson(areaCodes == null ? new String[0] : areaCodes.toArray(new String[0]));
    }
}
