/*
 * Links one advert (advertId) to one area code as a whitelist or blacklist entry.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

/**
 * 广告投放区域 (表 t_advert_area), areaType 1: 白名单 2: 黑名单
 */
@Data
public class AdvertArea {

    private Long id;

    private Long advertId;

    private String code;

    private Integer areaType;
}
