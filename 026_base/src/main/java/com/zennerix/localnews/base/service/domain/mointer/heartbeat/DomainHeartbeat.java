/*
 * Contract for checking a base url and naming the domain scene it covers.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat;

import com.zennerix.localnews.common.constant.DomainScene;

/**
 * 域名心跳
 */
public interface DomainHeartbeat {

    boolean ping(String baseUrl);

    DomainScene support();

}
