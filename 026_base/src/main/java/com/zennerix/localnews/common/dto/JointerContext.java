/*
 * Carries the url, scene and view scene for a url joining step. The Lombok builder and both
 * constructors let it be made in one expression or filled field by field.
 */
package com.zennerix.localnews.common.dto;

import com.zennerix.localnews.common.constant.DomainScene;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What a SceneBaseUrlJointer joins: the protocol+domain url and the scene it is for.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class JointerContext {
    private String url;
    private DomainScene scene;
    private DomainScene.DomainViewScene viewScene;
}
