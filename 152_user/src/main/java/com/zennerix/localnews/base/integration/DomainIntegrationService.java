/*
 * Thin adapter over BaseUrlFacadeService. Two getters forward directly, while getViewSceneBaseUrl
 * builds a request from the scene's enum name and copies the answer into a ViewSceneDomain wrapped
 * in an Optional.
 */
package com.zennerix.localnews.base.integration;

import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.model.dto.ViewSceneDomain;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.param.GetViewSceneDomainInfoParam;
import com.zennerix.localnews.common.vo.ViewSceneBaseUrl;

import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * Base URLs of the domains the apps use, from the base service.
 */
@Service
public class DomainIntegrationService {

    private final BaseUrlFacadeService baseUrlFacadeService;

    public DomainIntegrationService(BaseUrlFacadeService baseUrlFacadeService) {
        this.baseUrlFacadeService = baseUrlFacadeService;
    }

    public String getOutSideShareBaseUrl(DomainScene.DomainViewScene viewScene) {
        return baseUrlFacadeService.getOutSideShareBaseUrl(viewScene);
    }

    public String getInnerH5BaseUrl() {
        return baseUrlFacadeService.getInnerH5BaseUrl();
    }

    public Optional<ViewSceneDomain> getViewSceneBaseUrl(DomainScene.DomainViewScene viewScene) {
        GetViewSceneDomainInfoParam param = new GetViewSceneDomainInfoParam();
        // name() gives the constant's identifier, so the facade matches scenes by that string. A
        // null viewScene throws here.
        param.setViewScene(viewScene.name());
        ViewSceneBaseUrl baseUrl = baseUrlFacadeService.getBaseUrlByViewScene(param);
        // A null answer becomes an empty Optional instead of an exception, leaving the default to
        // the caller.
        if (baseUrl == null) {
            return Optional.empty();
        }
        // Only domain, baseUrl and viewScene are copied into the result.
        ViewSceneDomain domain = new ViewSceneDomain();
        domain.setDomain(baseUrl.getDomain());
        domain.setBaseUrl(baseUrl.getBaseUrl());
        domain.setViewScene(baseUrl.getViewScene());
        return Optional.of(domain);
    }
}
