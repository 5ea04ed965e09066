/*
 * Spring component that relays UserWarmActionParam updates to the UserWarmFacadeService taken from
 * InnerServiceIntegrationService at construction.
 */
package com.zennerix.localnews.integration;

import com.zennerix.egg.user.facade.param.UserWarmActionParam;
import com.zennerix.egg.user.facade.service.UserWarmFacadeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 活跃度相关数据
 *
 */
@Component
public class UserWarmIntegrationService {
	
    private static final Logger log = LoggerFactory.getLogger(UserWarmIntegrationService.class);

    private UserWarmFacadeService userWarmFacadeService;

    public UserWarmIntegrationService(InnerServiceIntegrationService innerServiceIntegrationService) {
        this.userWarmFacadeService = innerServiceIntegrationService.getUserWarmFacadeService();
    }

    public void updateWarm(UserWarmActionParam userWarmActionParam) {
        // Adds no checks and returns nothing. The param, even null, goes to the facade as is, and
        // any exception the facade throws reaches the caller.
        userWarmFacadeService.updateWarm(userWarmActionParam);
    }
}
