/*
 * Heartbeat for the SERVER_HOST scene: support reports that scene, and the inherited doPint checks
 * it through ServerPinner.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.server;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * @Description server域名的心跳
 */
@Service
public class ServerDomainHeartbeat extends AbstractServerDomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.SERVER_HOST;
    }
}
