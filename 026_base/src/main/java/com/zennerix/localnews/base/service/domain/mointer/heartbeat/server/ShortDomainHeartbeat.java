/*
 * Heartbeat for the SHORT scene: support reports that scene, and the inherited doPint checks it
 * through ServerPinner.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.server;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * @Description 校验短链域名心跳
 */
@Service
public class ShortDomainHeartbeat extends AbstractServerDomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.SHORT;
    }
}
