/*
 * Spring injects every SceneBaseUrlJointer bean as a list, and each call scans that list in order.
 * When two jointers claim the same scene, the first in list order wins.
 */
package com.zennerix.localnews.base.service.domain;

import com.zennerix.localnews.base.service.domain.joins.SceneBaseUrlJointer;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.dto.JointerContext;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * Builds a scene's base url with the SceneBaseUrlJointer that supports the scene, or with the
 * generic one (support() null) when none does.
 */
@Component
public class SceneBaseUrlJoiner {

    private final List<SceneBaseUrlJointer> jointers;

    public SceneBaseUrlJoiner(List<SceneBaseUrlJointer> jointers) {
        this.jointers = jointers;
    }

    public String joinByScene(DomainScene scene, DomainScene.DomainViewScene viewScene, String url) {
        // Enum scenes compare by identity. A null scene never matches here and drops straight to
        // the generic jointer. With neither a matching nor a null-support jointer, the call fails
        // with IllegalStateException instead of returning the bare url.
        SceneBaseUrlJointer jointer = jointers.stream().filter(j -> j.support() != null && j.support() == scene).findFirst()
                .orElseGet(() -> jointers.stream().filter(j -> Objects.isNull(j.support())).findFirst()
                        .orElseThrow(() -> new IllegalStateException("no base url jointer for scene " + scene)));
        return jointer.join(JointerContext.builder().url(url).scene(scene).viewScene(viewScene).build());
    }
}
