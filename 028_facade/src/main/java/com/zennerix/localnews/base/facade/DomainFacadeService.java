/*
 * Client contract for reading base urls. One call looks them up by scene, view scene and app id,
 * the other by view scene alone; both answers come wrapped in a ResponseEntity that carries an
 * HTTP status.
 */
package com.zennerix.localnews.base.facade;

import com.zennerix.localnews.base.model.dto.AvailableDomainInfo;
import com.zennerix.localnews.base.model.dto.ViewSceneDomain;

import org.springframework.http.ResponseEntity;

/**
 * Client view of the base module's domain facade (facade/base/domain).
 */
public interface DomainFacadeService {

    ResponseEntity<AvailableDomainInfo> getBaseUrlInfoByScene(String scene, String viewScene, String appId);

    ResponseEntity<ViewSceneDomain> getViewSceneBaseUrl(String viewScene);
}
