package com.zennerix.localnews.base.integration;

import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.common.constant.DomainScene;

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
}
