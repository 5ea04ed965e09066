/*
 * Holds the Dubbo proxy for the remote config facade and hands it out through a getter, so other
 * beans reach that service through this Spring bean.
 */
package com.zennerix.localnews.im.integration;

import com.zennerix.egg.facade.service.ConfigClientFacadeService;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ConfigClientIntegrationService {
    private static final Logger log = LoggerFactory.getLogger(ConfigClientIntegrationService.class);
    /**
     * With failfast, a failed call is not retried on another provider. With check=false and
     * lazy=true, startup does not wait for a provider and the connection is made on first use. On
     * call failure, the mock class answers instead.
     */
    @DubboReference(protocol = "dubbo", mock="com.zennerix.localnews.im.integration.mock.ConfigClientIntegrationServiceMock",cluster = "failfast",version = "1.0.0",check = false,lazy = true)
    ConfigClientFacadeService configClientFacadeService;

    public ConfigClientFacadeService getConfigClientFacadeService() {
        return configClientFacadeService;
    }
}
