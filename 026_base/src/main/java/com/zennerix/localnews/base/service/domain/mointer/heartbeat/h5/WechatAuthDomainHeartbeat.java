/*
 * Spring service heartbeat for the WECHAT_AUTH scene, checked through the inherited H5Pinner ping.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.h5;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * 微信授权
 */
@Service
public class WechatAuthDomainHeartbeat extends AbstractH5DomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.WECHAT_AUTH;
    }
}
