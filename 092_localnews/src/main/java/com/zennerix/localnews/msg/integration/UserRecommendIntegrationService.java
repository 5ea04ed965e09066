/*
 * A pass-through with one method per recommend kind. Each method discards the ResponseEntity, so a
 * false body still counts as success, while an exception from Feign reaches the caller unchanged.
 */
package com.zennerix.localnews.msg.integration;

import com.zennerix.localnews.msg.facade.UserRecommendFeignService;
import com.zennerix.localnews.msg.param.RecommendNative;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Forwards user recommend data to the recommend service; a failed call throws to the caller
 * (the consumers then ask for redelivery).
 */
@Service
public class UserRecommendIntegrationService {

    @Resource
    private UserRecommendFeignService userRecommendFeignService;

    public void updateUserAttribute(RecommendNative recommendNative) {
        userRecommendFeignService.updateUserAttribute(recommendNative);
    }

    public void updateUserBehavior(RecommendNative recommendNative) {
        userRecommendFeignService.updateUserBehavior(recommendNative);
    }

    public void updateUserPosition(RecommendNative recommendNative) {
        userRecommendFeignService.updateUserPosition(recommendNative);
    }
}
