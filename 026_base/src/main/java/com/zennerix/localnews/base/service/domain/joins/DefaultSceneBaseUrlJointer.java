/*
 * General-purpose jointer that builds a base H5 address from the context url, SEG and BASE_H5_URL,
 * and binds itself to no scene.
 */
package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.dto.JointerContext;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.stereotype.Component;

@Component
public class DefaultSceneBaseUrlJointer implements SceneBaseUrlJointer {
    @Override
    public String join(JointerContext context) {
        // The context url, SEG and BASE_H5_URL are handed to the join helper in that order.
        return StringUtils.join(context.getUrl(), SEG, BASE_H5_URL);
    }

    @Override
    public DomainScene support() {
        // 空表示通用
        return null;
    }
}
