/*
 * Lombok data holder linking one advert to one area code and name.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * 广告投放地区
 */
@Data
public class AdvertAreaDTO {

    private Long id;
    private Long advertId;
    private String areaCode;
    private String areaName;
}
