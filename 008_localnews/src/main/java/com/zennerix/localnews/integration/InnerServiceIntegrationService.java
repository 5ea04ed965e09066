/*
 * Exposes the user auth service through a plain getter and registers the sensitive word service as
 * a Spring bean. Callers reach the first through this configuration object and inject the second
 * by type.
 */
package com.zennerix.localnews.integration;

import com.zennerix.egg.user.facade.service.UserAuthFacadeService;
import com.zennerix.foundation.base.facade.service.SensitiveWordFacadeService;
import com.zennerix.localnews.integration.mock.SensitiveWordFacadeServiceMock;
import com.zennerix.localnews.integration.mock.UserAuthFacadeServiceMock;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Inner (non-HTTP) services of the user center and the foundation: the project's own mock
 * implementations stand for them, as the user center and foundation services are not part of
 * this program.
 */
@Configuration
public class InnerServiceIntegrationService {

    /**
     * Created once per configuration instance. This class does not register it as a bean, so it is
     * reached through getUserAuthFacadeService.
     */
    private final UserAuthFacadeService userAuthFacadeService = new UserAuthFacadeServiceMock();

    public UserAuthFacadeService getUserAuthFacadeService() {
        return userAuthFacadeService;
    }

    /**
     * Under Spring's configuration proxying, injection points share one singleton instance of this
     * bean.
     */
    @Bean
    public SensitiveWordFacadeService sensitiveWordFacadeService() {
        return new SensitiveWordFacadeServiceMock();
    }
}
