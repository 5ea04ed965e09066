/*
 * Fills a merchant's missing longitude or latitude from the coordinates that the location service
 * returns for its area code, changing the passed MerchantInfo in place. The boolean result tells
 * the caller whether anything changed and so must be saved.
 */
package com.zennerix.localnews.merchant.supporter;

import java.math.BigDecimal;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.facade.LocationFeignService;
import org.apache.commons.lang3.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 补全商户的位置信息：经纬度缺失时取商户所在区域（areaCode）的经纬度。
 */
@Component
public class LocationHelper {

    private final LocationFeignService locationFeignService;

    public LocationHelper(LocationFeignService locationFeignService) {
        this.locationFeignService = locationFeignService;
    }

    /**
     * @return true 当商户的位置被补全（需要写回）
     */
    public boolean fillLocation(MerchantInfo merchantInfo) {
        // Without an area code there is nothing to look up, so no remote call is made.
        if (StringUtils.isBlank(merchantInfo.getAreaCode())) {
            return false;
        }
        ResponseEntity<LocationDTO> response = locationFeignService.getLocationByGeocode(merchantInfo.getAreaCode());
        LocationDTO location = response == null ? null : response.getBody();
        // A null response, body or coordinate leaves the merchant untouched.
        if (location == null || location.getLng() == null || location.getLat() == null) {
            return false;
        }
        boolean filled = false;
        // Each coordinate is set only when it is missing. With lat set and lng null, only lng is
        // filled and true is returned. With both set, the remote call still happens but false is
        // returned.
        if (merchantInfo.getLng() == null) {
            merchantInfo.setLng(new BigDecimal(String.valueOf(location.getLng())));
            filled = true;
        }
        if (merchantInfo.getLat() == null) {
            merchantInfo.setLat(new BigDecimal(String.valueOf(location.getLat())));
            filled = true;
        }
        return filled;
    }
}
