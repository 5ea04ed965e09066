/*
 * Contract for resolving the base URL to use for a requested domain scene, given a
 * GetAvailableDomainInfoParam.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.vo.BaseUrlInfo;

public interface BaseUrlService {
    /**
     * 获取base url 地址
     * @param param
     * @return
     */
    BaseUrlInfo getBaseUrlInfo(GetAvailableDomainInfoParam param);
}
