/*
 * Spring service heartbeat for the INNER_H5 scene, which relies on the inherited H5Pinner ping.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.h5;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * 系统H5
 */
@Service
public class InnerH5DomainHeartbeat extends AbstractH5DomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.INNER_H5;
    }
}
