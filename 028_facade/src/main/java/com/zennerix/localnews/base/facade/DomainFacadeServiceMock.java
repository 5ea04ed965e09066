/*
 * Spring bean implementing DomainFacadeService whose two lookups ignore their arguments and return
 * null.
 */
package com.zennerix.localnews.base.facade;

import com.zennerix.localnews.base.model.dto.AvailableDomainInfo;
import com.zennerix.localnews.base.model.dto.ViewSceneDomain;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Primary
@Component
public class DomainFacadeServiceMock implements DomainFacadeService {
    private static final Logger log = LoggerFactory.getLogger(DomainFacadeServiceMock.class);
    @Override
    public ResponseEntity<AvailableDomainInfo> getBaseUrlInfoByScene(String scene, String viewScene, String appId) {
        // Null, not an empty ResponseEntity; callers must null-check.
        return null;
    }

    @Override
    public ResponseEntity<ViewSceneDomain> getViewSceneBaseUrl(String viewScene) {
        // Same null result for every viewScene.
        return null;
    }
}
