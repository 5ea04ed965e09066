/*
 * Declares a single lookup that maps a scene parameter to available domain information.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.vo.AvailableDomainInfo;

import java.util.Optional;

/**
 * @Description 域名服务 --获取可用域名
 **/
public interface DomainService {

    /**
     * Callers must handle an empty Optional, which carries no domain for the requested scene.
     */
    Optional<AvailableDomainInfo> getDomainByScene(GetAvailableDomainInfoParam getAvailableDomainInfoParam);
}
