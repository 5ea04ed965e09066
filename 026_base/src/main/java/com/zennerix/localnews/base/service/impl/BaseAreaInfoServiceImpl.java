/*
 * Both getAreaInfo variants complete the code through completeAreaCode and read the area_division
 * row. They then hand it to build, which adds the parent chain and/or the direct children. toInfo
 * attaches each node's opened location from table location. locationSwitch compares the opened
 * locations that the stored and located codes resolve to, and a configured forced switch takes
 * precedence.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.config.LocationProperties;
import com.zennerix.localnews.base.domain.BaseLocationMapper;
import com.zennerix.localnews.base.service.AreaInfoService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.dto.LocationSwitchDTO;
import com.zennerix.localnews.common.param.GetAreaInfoParam;
import com.zennerix.localnews.common.param.LocationSwitchParam;
import com.zennerix.localnews.common.vo.AreaDivision;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.common.vo.BasicParam;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Area info from area_division (with parents and children) joined with the opened location, and
 * the decision whether a client should switch city.
 */
@Service
public class BaseAreaInfoServiceImpl implements AreaInfoService {

    /**
     * Caps the parent walk in build at five steps, so a broken or circular parent_code chain
     * cannot loop without end.
     */
    private static final int MAX_LEVEL = 5;

    private final BaseLocationMapper baseLocationMapper;

    private final LocationFacadeService locationService;

    private final LocationProperties locationProperties;

    public BaseAreaInfoServiceImpl(BaseLocationMapper baseLocationMapper, LocationFacadeService locationService,
                                   LocationProperties locationProperties) {
        this.baseLocationMapper = baseLocationMapper;
        this.locationService = locationService;
        this.locationProperties = locationProperties;
    }

    /**
     * The area with its whole parent chain; null when the code is unknown.
     */
    @Override
    public AreaInfo getAreaInfo(String customerAreaCode, BasicParam param) {
        // A blank code skips the query. Otherwise it is trimmed and completed first; with the
        // padding of BaseLocationServiceImpl, "3301" is looked up as "330100000000".
        AreaDivision division = StringUtils.isBlank(customerAreaCode) ? null
                : baseLocationMapper.selectAreaDivision(locationService.completeAreaCode(customerAreaCode.trim()));
        // The parent chain is always included here and children never are.
        return division == null ? null : build(division, true, false);
    }

    /**
     * The area named by code, else by keyword (area name); an empty AreaInfo when none matches.
     */
    @Override
    public AreaInfo getAreaInfo(GetAreaInfoParam param, boolean includeParent, boolean includeChildren) {
        AreaDivision division = null;
        // The code wins when both code and keyword are given; the keyword is used for a name match
        // only when the code is blank.
        if (StringUtils.isNotBlank(param.getCode())) {
            division = baseLocationMapper.selectAreaDivision(locationService.completeAreaCode(param.getCode().trim()));
        } else if (StringUtils.isNotBlank(param.getKeyword())) {
            division = baseLocationMapper.selectAreaDivisionByName(param.getKeyword().trim());
        }
        // Unlike the other overload, no match yields an empty AreaInfo rather than null, so
        // callers see every field null.
        return division == null ? new AreaInfo() : build(division, includeParent, includeChildren);
    }

    /**
     * Switch when the located code lies in another opened location than the locally stored code.
     * A local code configured in specialLocationSwitchInfo (local code -> target code) is switched
     * to its target when specialLocationForceSwitch is on.
     */
    @Override
    public LocationSwitchDTO locationSwitch(LocationSwitchParam param) {
        // needSwitch starts false and is set to true only in the final block. Every path that
        // finds no target leaves a plain no-switch answer.
        LocationSwitchDTO result = new LocationSwitchDTO();
        result.setNeedSwitch(false);
        // Maps a local code to a forced target code; it may be null when nothing is configured.
        Map<String, String> special = locationProperties.getSpecialLocationSwitchInfo();
        String localCode = StringUtils.trimToNull(param.getLocalCode());
        LocationDetailDTO target = null;
        // The forced branch needs the local code in the map and the force flag exactly TRUE; a
        // null flag counts as off. When this branch is taken, the located code is not consulted at
        // all.
        if (localCode != null && special != null && special.containsKey(localCode)
                && Boolean.TRUE.equals(locationProperties.getSpecialLocationForceSwitch())) {
            target = locationService.getInternalLocationByGeocode(special.get(localCode), param);
        } else if (StringUtils.isNotBlank(param.getLocateCode())) {
            // Both codes resolve to an opened location; with BaseLocationServiceImpl this walks up
            // to the nearest opened ancestor. Two districts of one opened city thus give equal
            // codes and no switch.
            LocationDetailDTO located = locationService.getInternalLocationByGeocode(param.getLocateCode().trim(), param);
            LocationDetailDTO local = localCode == null ? null : locationService.getInternalLocationByGeocode(localCode, param);
            // A local code that resolves to no opened location counts as different, so any
            // resolvable located code becomes the target.
            if (located != null && (local == null || !Objects.equals(local.getCode(), located.getCode()))) {
                target = located;
            }
        }
        // The raw local code is checked as well. A stored "330100000000" whose target is that same
        // code never asks for a switch, even in the forced branch.
        if (target != null && !Objects.equals(target.getCode(), localCode)) {
            result.setNeedSwitch(true);
            result.setCode(target.getCode());
            result.setName(target.getName());
            // The prompt text, description and image come from configuration and are the same for
            // every target.
            result.setContent(locationProperties.getContent());
            result.setContentDesc(locationProperties.getContentDesc());
            result.setImgUrl(locationProperties.getImgUrl());
        }
        return result;
    }

    private AreaInfo build(AreaDivision division, boolean includeParent, boolean includeChildren) {
        // info is the returned root, while child moves upward. Each parent is hung on the previous
        // node, giving a linked chain such as district to city to province.
        AreaInfo info = toInfo(division);
        if (includeParent) {
            AreaInfo child = info;
            String parentCode = division.getParentCode();
            // The walk ends at a blank parent code, a missing row, or after MAX_LEVEL parents.
            for (int i = 0; StringUtils.isNotBlank(parentCode) && i < MAX_LEVEL; i++) {
                AreaDivision parent = baseLocationMapper.selectAreaDivision(parentCode);
                if (parent == null) {
                    break;
                }
                AreaInfo parentInfo = toInfo(parent);
                child.setParent(parentInfo);
                child = parentInfo;
                parentCode = parent.getParentCode();
            }
        }
        if (includeChildren) {
            // Only direct children one level down are listed. Each one goes through toInfo,
            // costing one extra location query per child.
            info.setChildren(baseLocationMapper.listAreaDivision(division.getCode()).stream().map(this::toInfo)
                    .collect(Collectors.toList()));
        }
        return info;
    }

    private AreaInfo toInfo(AreaDivision division) {
        AreaInfo info = new AreaInfo();
        info.setCode(division.getCode());
        info.setName(division.getName());
        info.setLevel(division.getLevel());
        // Looks up the location of this exact code only; there is no walk to ancestors, unlike the
        // lookups in BaseLocationServiceImpl.
        info.setLocation(baseLocationMapper.selectLocation(division.getCode()));
        return info;
    }
}
