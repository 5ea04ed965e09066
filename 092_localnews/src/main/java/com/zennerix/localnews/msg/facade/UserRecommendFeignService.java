/*
 * Feign client with one POST per recommend kind, each sending a whole RecommendNative; which
 * fields are set depends on the builder that filled it. UserRecommendIntegrationService ignores
 * the Boolean answers, so only a thrown error signals failure.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.param.RecommendNative;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * User recommend data (served by UserRecommendFacadeController, /facade/recommend/user/*).
 */
@FeignClient(value = "localnews-spider-sync", contextId = "msgUserRecommendFeignService", primary = false)
public interface UserRecommendFeignService {

    @PostMapping("/facade/recommend/user/attribute")
    ResponseEntity<Boolean> updateUserAttribute(@RequestBody RecommendNative recommendNative);

    @PostMapping("/facade/recommend/user/behavior")
    ResponseEntity<Boolean> updateUserBehavior(@RequestBody RecommendNative recommendNative);

    @PostMapping("/facade/recommend/user/position")
    ResponseEntity<Boolean> updateUserPosition(@RequestBody RecommendNative recommendNative);
}
