/*
 * Jointer for the WECHAT_SHORT scene that reuses the inherited url-plus-SEG join, with no h5 path.
 */
package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Component;

@Component
public class WechatShortLikeBaseUrlJointer extends AbstractDefaultWithoutJoinJointer {
    @Override
    public DomainScene support() {
        return DomainScene.WECHAT_SHORT;
    }
}
