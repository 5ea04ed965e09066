/*
 * Jointer for the SERVER_HOST scene that inherits the plain url-plus-SEG join, with no h5 segment.
 */
package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.constant.DomainScene;

import org.springframework.stereotype.Component;

@Component
public class ServerHostBaseUrlJointer extends AbstractDefaultWithoutJoinJointer {
    @Override
    public DomainScene support() {
        return DomainScene.SERVER_HOST;
    }
}
