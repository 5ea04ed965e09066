package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.LocationSwitchDTO;
import com.zennerix.localnews.common.param.GetAreaInfoParam;
import com.zennerix.localnews.common.param.LocationSwitchParam;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.common.vo.BasicParam;

/**
 * Area lookups by area code, by coordinates or keyword, and the location switch decision.
 */
public interface AreaInfoService {


    /**
     * 根据AreaCode 获取区域的信息（和上级区域）层级 不限制
     * @param customerAreaCode
     * @return
     */
    public AreaInfo getAreaInfo(String customerAreaCode, BasicParam param);

    /**
     * 根据经纬度或关键字获取区域信息
     * @param param
     * @param includeParent
     * @return
     */
    AreaInfo getAreaInfo(GetAreaInfoParam param, boolean includeParent, boolean includeChildren);

    /**
     * 判断ABC定位开关
     * @param param
     * @return
     */
    LocationSwitchDTO locationSwitch(LocationSwitchParam param);
}
