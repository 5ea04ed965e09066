/*
 * Spring service heartbeat for the WECHAT_PAY scene, which relies on the inherited H5Pinner ping.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.h5;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Service;

/**
 * 微信支付
 */
@Service
public class WechatPayDomainHeartbeat extends AbstractH5DomainHeartbeat {

    @Override
    public DomainScene support() {
        return DomainScene.WECHAT_PAY;
    }
}
