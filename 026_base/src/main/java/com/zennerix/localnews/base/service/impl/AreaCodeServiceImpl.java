/*
 * Thin pass-through to BaseLocationMapper. The mapper receives the area name first and the parent
 * name second, the same order this method takes them.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseLocationMapper;
import com.zennerix.localnews.base.service.AreaCodeService;
import com.zennerix.localnews.common.vo.AreaCode;

import org.springframework.stereotype.Service;

/**
 * Area code lookup by name within a parent area name (area_division).
 */
@Service
public class AreaCodeServiceImpl implements AreaCodeService {

    private final BaseLocationMapper baseLocationMapper;

    public AreaCodeServiceImpl(BaseLocationMapper baseLocationMapper) {
        this.baseLocationMapper = baseLocationMapper;
    }

    @Override
    public AreaCode selectByAreaName(String areaName, String parentName) {
        // No trimming or blank check happens here; both names reach the query exactly as given.
        return baseLocationMapper.selectAreaCodeByName(areaName, parentName);
    }
}
