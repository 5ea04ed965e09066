/*
 * Delegates app version checks straight to the base service's supply service, passing the client
 * params or phone through unchanged and returning its Boolean as is.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.common.vo.BasicParam;

import org.springframework.stereotype.Service;

/**
 * App version questions, answered by the base service's app version data.
 */
@Service("userAppVersionIntegrationService")
public class AppVersionIntegrationService {

    private final AppVersionSupplyService appVersionSupplyService;

    public AppVersionIntegrationService(AppVersionSupplyService appVersionSupplyService) {
        this.appVersionSupplyService = appVersionSupplyService;
    }

    /** Whether the client's version is still being published (under app store review). */
    public Boolean getPublishState(BasicParam basicParam) {
        return appVersionSupplyService.getPublishState(basicParam);
    }

    /**
     * The phone is passed on without any check here, so a null or blank phone reaches the base
     * service as given.
     */
    public Boolean inWhiteList(String phone) {
        return appVersionSupplyService.inWhiteList(phone);
    }
}
