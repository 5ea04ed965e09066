/*
 * Contract for looking up domain addresses: one call returns available domain info for a given
 * parameter object, the other returns the domain addresses for each viewing scene.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.param.GetViewSceneDomainInfoParam;
import com.zennerix.localnews.common.vo.AvailableDomainInfo;
import com.zennerix.localnews.common.vo.ViewSceneDomain;

/**
 * Holds no fields or default methods, so all lookup behaviour comes from implementing classes.
 */
public interface DomainFacadeService {

    /**
     * 获取domain地址
     */
    AvailableDomainInfo getDomainInfo(GetAvailableDomainInfoParam param);

    /**
     * 获取各场景域名地址
     */
    ViewSceneDomain getViewSceneDomain(GetViewSceneDomainInfoParam param);

}
