/*
 * Spring service heartbeat for the AUTH_TAOBAO scene, checked through the inherited H5Pinner ping.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.h5;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * 淘小铺H5
 */
@Service
public class AuthTaobaoH5DomainHeartbeat extends AbstractH5DomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.AUTH_TAOBAO;
    }
}
