/*
 * Fallback for the config facade that Dubbo uses when the remote call fails, so callers must
 * accept a null config string.
 */
package com.zennerix.localnews.im.integration.mock;

import com.zennerix.egg.facade.dto.ClientConfigParam;
import com.zennerix.egg.facade.service.ConfigClientFacadeService;

public class ConfigClientIntegrationServiceMock implements ConfigClientFacadeService {
    @Override
    public String getSpecificConfig(ClientConfigParam clientConfigParam) {
        return null;
    }
}
