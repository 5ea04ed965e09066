/*
 * Jointer for the SHORT scene that reuses the inherited join, so its result is the context url
 * followed by SEG.
 */
package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Component;

/**
 * 短地址场景
 */
@Component
public class ShortLikeBaseUrlJointer extends AbstractDefaultWithoutJoinJointer {
    @Override
    public DomainScene support() {
        return DomainScene.SHORT;
    }
}
