package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.vo.AreaCode;

/**
 * Lookup of area codes by name, disambiguated by the parent area's name.
 */
public interface AreaCodeService {

    /**
     * 根据地区名称及父级地区名称查询地区编码
     * @param areaName 地区名称
     * @param parentName 父级地区名称
     * @return AreaCode实体
     */
    AreaCode selectByAreaName(String areaName, String parentName);

}
