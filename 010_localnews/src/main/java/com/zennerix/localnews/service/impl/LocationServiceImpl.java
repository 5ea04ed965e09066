/*
 * Walks an area's parent chain through the mapper to find the code of its topmost area.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.LocationService;
import com.zennerix.localnews.sync.third.dao.AreaDivisionMapper;
import com.zennerix.localnews.sync.vo.local.AreaDivision;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LocationServiceImpl implements LocationService {
    @Autowired
    private AreaDivisionMapper areaDivisionMapper;

    @Override
    public String getProvince(String areaCode) {
        AreaDivision areaDivision = areaDivisionMapper.selectByCode(areaCode);
        // A null parent code marks the top; an area two levels below the top takes three lookups
        // in all and returns the top area's code.
        while (areaDivision.getParentCode()!= null) {
            areaDivision = areaDivisionMapper.selectByCode(areaDivision.getParentCode());
        }
        return areaDivision.getCode();
    }
}
