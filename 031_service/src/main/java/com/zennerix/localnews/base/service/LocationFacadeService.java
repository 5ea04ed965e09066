/*
 * Declares area lookups: details by location code, with or without parent levels, by geocode with
 * request parameters, and for VIP activation. It also covers comparing one code against a list of
 * codes, lookup by alias, updating a Location and completing an area code.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Location;

import java.util.List;

public interface LocationFacadeService {
    /**
     * Single-argument form of getLocationDetailByCode; the overload below adds the needParent
     * flag.
     */
    LocationDetailDTO getLocationDetailByCode(String locationCode);

    /**
     * 获取地区详情
     * @param locationCode 地区code
     * @param needParent 是否需要级联父级详情（若为true,若用户选择村级别，则级联查询其父级及其本身所有数据;若false,仅查询选择级别数据）
     */
    LocationDetailDTO getLocationDetailByCode(String locationCode, boolean needParent);

    LocationDetailDTO getInternalLocationByGeocode(String geocode, BasicParam basicParam);

    LocationDetailDTO getAcitivateVipLocation();

    boolean compareLocationCode(String sourceCode, List<String> targetCodes);

    String getLocationByName(String alias);

    void update(Location param);

    String completeAreaCode(String areaCode);
}
