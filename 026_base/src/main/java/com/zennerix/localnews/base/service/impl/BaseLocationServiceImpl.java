/*
 * Most lookups complete the area code to twelve digits and then run findUp. findUp tries the code
 * and then each parent from area_division until the given mapper query returns a row, so a village
 * resolves to the first of its town, county, city or province that has data. The same walk serves
 * locations, customer service, group phones and official accounts. getProvinceAndCityInfo climbs
 * the same chain but collects the level 1 and level 2 names instead of stopping at the first hit.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseLocationMapper;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.base.service.LocationService;
import com.zennerix.localnews.common.dto.AreaDivisionDTO;
import com.zennerix.localnews.common.dto.CustomerServiceDTO;
import com.zennerix.localnews.common.dto.GroupCustomerPhoneDTO;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.dto.LocationMeta;
import com.zennerix.localnews.common.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.common.dto.OfficialAccountDTO;
import com.zennerix.localnews.common.param.ListAreaLocationParam;
import com.zennerix.localnews.common.vo.AreaCode;
import com.zennerix.localnews.common.vo.AreaDivision;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Locations (点位): opened areas in table location, found for any area code by walking up the
 * area_division tree to the nearest opened ancestor.
 */
@Service
public class BaseLocationServiceImpl implements LocationService, LocationFacadeService {

    /**
     * 地区编码固定12位
     */
    private static final int AREA_CODE_LENGTH = 12;

    /**
     * 向上查找的最大层数(省/市/区县/乡镇/村)
     */
    private static final int MAX_LEVEL = 5;

    private final BaseLocationMapper baseLocationMapper;

    public BaseLocationServiceImpl(BaseLocationMapper baseLocationMapper) {
        this.baseLocationMapper = baseLocationMapper;
    }

    @Override
    public AreaCode selectByAreaName(String internalLocationName, String areaName) {
        // The arguments are swapped on the way to the mapper: the area name goes first and the
        // location name is used as the parent name.
        return baseLocationMapper.selectAreaCodeByName(areaName, internalLocationName);
    }

    @Override
    public LocationMeta listLocation(ListAreaLocationParam param) {
        // A null param and a blank keyword both mean no keyword filter.
        String keyword = StringUtils.trimToNull(param == null ? null : param.getKeyword());
        LocationMeta meta = new LocationMeta();
        // Hot locations come from the query with flag TRUE; the full list comes from a second
        // query with no flag.
        meta.setHotLocations(baseLocationMapper.listOpenLocation(keyword, Boolean.TRUE));
        // TreeMap keeps the letter groups sorted, and "#" comes ahead of "A" because '#' sorts
        // before letters.
        Map<String, List<LocationDetailDTO>> grouped = new TreeMap<>();
        for (LocationDetailDTO location : baseLocationMapper.listOpenLocation(keyword, null)) {
            // Only the first character is kept, upper-cased ("h" becomes "H"); a blank first
            // letter files the location under "#".
            String letter = StringUtils.isBlank(location.getFirstLetter()) ? "#" : location.getFirstLetter().substring(0, 1).toUpperCase();
            grouped.computeIfAbsent(letter, k -> new ArrayList<>()).add(location);
        }
        meta.setLocations(grouped);
        return meta;
    }

    @Override
    public List<AreaDivisionDTO> listAreaDivisionDTO(String areaCode) {
        // A blank code reaches the mapper as null. Properties are copied by matching names onto a
        // fresh DTO for each row.
        return baseLocationMapper.listAreaDivision(StringUtils.trimToNull(areaCode)).stream().map(division -> {
            AreaDivisionDTO dto = new AreaDivisionDTO();
            BeanUtils.copyProperties(division, dto);
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public LocationDetailDTO getInternalLocationByGeocode(String geoCode, BasicParam basicParam) {
        // Defaults to expandLocate true, so an unopened code falls back to its nearest opened
        // ancestor.
        return getInternalLocationByGeocode(geoCode, basicParam, false, true, false);
    }

    /**
     * The opened location of the code itself or, with expandLocate, of its nearest opened ancestor.
     */
    @Override
    public LocationDetailDTO getInternalLocationByGeocode(String geoCode, BasicParam basicParam, boolean customerEnter, boolean expandLocate, boolean extraFlag) {
        if (StringUtils.isBlank(geoCode)) {
            return null;
        }
        // Trimmed and padded before the lookup. With expandLocate false, only the exact code's own
        // location row is returned.
        String code = completeAreaCode(geoCode.trim());
        return expandLocate ? findUp(code, baseLocationMapper::selectLocation) : baseLocationMapper.selectLocation(code);
    }

    @Override
    public CustomerServiceDTO getCustomerServiceInfo(String areaCode, Byte locationType) {
        // A null location type is treated as 0.
        Byte type = locationType == null ? Byte.valueOf((byte) 0) : locationType;
        // completeAreaCode returns null for null input, and findUp then returns null without
        // querying.
        return findUp(completeAreaCode(areaCode), code -> baseLocationMapper.selectCustomerService(code, type));
    }

    @Override
    public List<String> listAllLocationWithCommunity() {
        return baseLocationMapper.listCodeWithCommunity();
    }

    @Override
    public GroupCustomerPhoneDTO getGroupCustomerPhoneServiceInfo(String areaCode) {
        return findUp(completeAreaCode(areaCode), baseLocationMapper::selectGroupCustomerPhone);
    }

    @Override
    public OfficialAccountDTO getOfficialAccountInfo(String areaCode) {
        return findUp(completeAreaCode(areaCode), baseLocationMapper::selectOfficialAccount);
    }

    @Override
    public LocationProvinceAndCityDTO getProvinceAndCityInfo(String areaCode) {
        String code = completeAreaCode(areaCode);
        // An unknown or null code gives null. For example, "3301" is padded to "330100000000"
        // before the read.
        AreaDivision division = code == null ? null : baseLocationMapper.selectAreaDivision(code);
        if (division == null) {
            return null;
        }
        LocationProvinceAndCityDTO dto = new LocationProvinceAndCityDTO();
        dto.setAreaCode(code);
        // Starts at the area itself and moves to each parent: level 1 fills the province and level
        // 2 fills the city. A county gets both, a province only its own province fields. At most
        // MAX_LEVEL rows are visited.
        for (int i = 0; division != null && i < MAX_LEVEL; i++) {
            if (Objects.equals(division.getLevel(), 1)) {
                dto.setProvinceCode(division.getCode());
                dto.setProvinceName(division.getName());
            } else if (Objects.equals(division.getLevel(), 2)) {
                dto.setCityCode(division.getCode());
                dto.setCityName(division.getName());
            }
            division = StringUtils.isBlank(division.getParentCode()) ? null : baseLocationMapper.selectAreaDivision(division.getParentCode());
        }
        return dto;
    }

    @Override
    public LocationDetailDTO getLocationDetailByCode(String locationCode) {
        // needParent true: an unopened code falls back to its nearest opened ancestor.
        return getLocationDetailByCode(locationCode, true);
    }

    @Override
    public LocationDetailDTO getLocationDetailByCode(String locationCode, boolean needParent) {
        // needParent is passed as expandLocate; the lookup ignores the null BasicParam.
        return getInternalLocationByGeocode(locationCode, null, false, needParent, false);
    }

    @Override
    public LocationDetailDTO getAcitivateVipLocation() {
        throw new UnsupportedOperationException("getAcitivateVipLocation has no caller");
    }

    /**
     * Whether the source code lies in the same opened location as one of the target codes.
     */
    @Override
    public boolean compareLocationCode(String sourceCode, List<String> targetCodes) {
        if (StringUtils.isBlank(sourceCode) || targetCodes == null || targetCodes.isEmpty()) {
            return false;
        }
        // Each side resolves to its opened location's code, or to its own padded code when none is
        // found, so an unopened code can still match an identical target.
        LocationDetailDTO source = getLocationDetailByCode(sourceCode);
        String sourceLocation = source == null ? completeAreaCode(sourceCode) : source.getCode();
        // Example: source 330106000000 under opened 330100000000 and target "3301" both resolve to
        // 330100000000, giving true. Blank targets are skipped, and the first match returns at
        // once.
        for (String target : targetCodes) {
            if (StringUtils.isBlank(target)) {
                continue;
            }
            LocationDetailDTO targetDetail = getLocationDetailByCode(target);
            String targetLocation = targetDetail == null ? completeAreaCode(target) : targetDetail.getCode();
            if (Objects.equals(sourceLocation, targetLocation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getLocationByName(String alias) {
        if (StringUtils.isBlank(alias)) {
            return null;
        }
        // The alias is trimmed and matched by exact name; null is returned when no row matches.
        AreaDivision division = baseLocationMapper.selectAreaDivisionByName(alias.trim());
        return division == null ? null : division.getCode();
    }

    @Override
    public void update(Location param) {
        baseLocationMapper.updateLocation(param);
    }

    @Override
    public String completeAreaCode(String areaCode) {
        // Right-pads with '0' to 12 characters, so "3301" becomes "330100000000". Blank input and
        // codes of 12 or more characters pass through unchanged.
        if (StringUtils.isNotBlank(areaCode) && areaCode.length() < AREA_CODE_LENGTH) {
            return StringUtils.rightPad(areaCode, AREA_CODE_LENGTH, '0');
        }
        return areaCode;
    }

    /**
     * Applies the lookup to the code, then to its ancestors, until one gives a result.
     */
    private <T> T findUp(String areaCode, Function<String, T> lookup) {
        String code = areaCode;
        // Up to MAX_LEVEL + 1 codes are tried: the code itself plus up to five ancestors. A blank
        // code, a missing area_division row or a blank parent ends the walk with null.
        for (int i = 0; StringUtils.isNotBlank(code) && i <= MAX_LEVEL; i++) {
            T found = lookup.apply(code);
            if (found != null) {
                return found;
            }
            // Each miss costs one extra area_division query to find the parent.
            AreaDivision division = baseLocationMapper.selectAreaDivision(code);
            code = division == null ? null : division.getParentCode();
        }
        return null;
    }
}
