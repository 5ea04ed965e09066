/*
 * Spring service heartbeat for the OUTSIDE_SHARE_VIEW scene, whose reachability check comes from
 * the inherited H5Pinner ping.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.h5;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * 外部分享
 */
@Service
public class OutsideShareViewDomainHeartbeat extends AbstractH5DomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.OUTSIDE_SHARE_VIEW;
    }
}
