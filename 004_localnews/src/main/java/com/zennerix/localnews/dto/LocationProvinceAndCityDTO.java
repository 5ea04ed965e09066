package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * Province and city names of an area code (base service location facade).
 */
@Data
public class LocationProvinceAndCityDTO {

    /** 省份名称 */
    private String province;

    /** 城市名称 */
    private String city;
}
