/*
 * Resolves an area code to the codes and names of its province and its city, as plain
 * Lombok-accessed fields.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Province and city an area code belongs to.
 */
@Data
public class LocationProvinceAndCityDTO {
    private String areaCode;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
}
