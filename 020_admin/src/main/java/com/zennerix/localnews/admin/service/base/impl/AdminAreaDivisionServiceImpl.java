/*
 * Lists the child areas of a given code by delegating to the base LocationService, after trimming
 * the code and mapping "0" to null.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.dto.AreaDivisionDetailDTO;
import com.zennerix.localnews.admin.service.base.AreaDivisionService;
import com.zennerix.localnews.base.service.LocationService;
import com.zennerix.localnews.common.dto.AreaDivisionDTO;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Area divisions for the console, served by the base location service; a parent code of 0 (or
 * none) stands for the top level, the provinces.
 */
@Service
public class AdminAreaDivisionServiceImpl implements AreaDivisionService {

    /**
     * Code the console sends for the top level; it is passed on as null.
     */
    private static final String TOP_PARENT_CODE = "0";

    private final LocationService locationService;

    public AdminAreaDivisionServiceImpl(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public List<AreaDivisionDTO> listAreaDivisionDTO(String areaCode) {
        // Blank input becomes null, and " 0 " trims to "0" and then also maps to null, so both ask
        // for the top level.
        String parentCode = StringUtils.trimToNull(areaCode);
        return locationService.listAreaDivisionDTO(TOP_PARENT_CODE.equals(parentCode) ? null : parentCode);
    }

    @Override
    public AreaDivisionDetailDTO getAreaDivisionDTO(String code) {
        throw new UnsupportedOperationException("getAreaDivisionDTO has no caller");
    }
}
