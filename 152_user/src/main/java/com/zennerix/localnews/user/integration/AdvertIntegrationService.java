/*
 * Forwards the client's device id to the advert service when a device logs in; the login info
 * itself is not sent.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.facade.AdvertFeignService;
import com.zennerix.localnews.user.vo.LoginInfo;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Tells the advert service that a device logged in, so it can report the advert conversion.
 */
@Service("userAdvertIntegrationService")
public class AdvertIntegrationService {

    private final AdvertFeignService advertFeignService;

    public AdvertIntegrationService(AdvertFeignService advertFeignService) {
        this.advertFeignService = advertFeignService;
    }

    public void triggerAndroidId(LoginInfo loginInfo, BasicParam basicParam) {
        // The call is skipped when there are no basic params or when the device id is null, empty
        // or only whitespace, so the advert service never gets a blank id.
        if (basicParam != null && StringUtils.isNotBlank(basicParam.getDevcId())) {
            advertFeignService.trigger(basicParam.getDevcId());
        }
    }
}
