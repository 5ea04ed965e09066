/*
 * Heartbeat for the OUTSIDE_SHARE scene: support reports that scene, and the inherited doPint
 * probes it through ServerPinner's heartbeat endpoint.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.server;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * @Description 校验落地页域名心跳
 */
@Service
public class OutsideShareDomainHeartbeat extends AbstractServerDomainHeartbeat {


    @Override
    public DomainScene support() {
        return DomainScene.OUTSIDE_SHARE;
    }
}
