package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.vo.AreaDivision;

/**
 * 区域
 */
public interface AreaService {

    /**
     * 获取area_code数据
     * @param areaCode 区域编码
     * @return 区域信息
     */
    AreaDivision getCacheArea(String areaCode);
    
    /**
     * 获取BizLog格式的地址方式
     * @param areaCode
     * @return
     */
    String getBizLogArea(String areaCode);

}
