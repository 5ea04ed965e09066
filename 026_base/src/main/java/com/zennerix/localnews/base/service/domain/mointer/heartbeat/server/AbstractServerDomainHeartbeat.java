/*
 * Base for heartbeat checks whose domains are probed through the injected ServerPinner; subclasses
 * only name their DomainScene, and doPint hands each base URL to ServerPinner.ping.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.server;

import com.zennerix.localnews.base.service.domain.mointer.heartbeat.AbstractDomainHeartbeat;
import com.zennerix.localnews.base.service.domain.mointer.ping.ServerPinner;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description 校验域名-server统一处理
 */
public abstract class AbstractServerDomainHeartbeat extends AbstractDomainHeartbeat {

    @Autowired
    private ServerPinner serverPinner;

    @Override
    protected boolean doPint(String baseUrl) {
        return serverPinner.ping(baseUrl);
    }
}
