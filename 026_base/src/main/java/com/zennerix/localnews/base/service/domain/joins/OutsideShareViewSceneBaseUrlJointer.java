/*
 * Jointer for the outside share view scene that builds its address from the same url, SEG and
 * BASE_H5_URL parts as the general jointer.
 */
package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.dto.JointerContext;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.stereotype.Component;

/**
 * 外部分享
 */
@Component
public class OutsideShareViewSceneBaseUrlJointer implements SceneBaseUrlJointer {
    @Override
    public String join(JointerContext context) {
        // This is the same join as the general jointer; only the scene from support() differs.
        return StringUtils.join(context.getUrl(), SEG, BASE_H5_URL);
    }

    @Override
    public DomainScene support() {
        // Binding to OUTSIDE_SHARE_VIEW, rather than returning null, keeps this jointer out of the
        // general case.
        return DomainScene.OUTSIDE_SHARE_VIEW;
    }
}
