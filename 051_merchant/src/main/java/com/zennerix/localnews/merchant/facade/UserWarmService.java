/*
 * Declares an OpenFeign client that posts a user's warmth-value updates to the localnews-user
 * service under the facade/user/warm path. UserWarmFallbackFactory supplies the substitute
 * implementation on failure when fallbacks are enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.facade.fallback.UserWarmFallbackFactory;
import com.zennerix.localnews.user.param.UserWarmActionParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@FeignClient(value="localnews-user", fallbackFactory= UserWarmFallbackFactory.class, primary = false)
@RequestMapping("facade/user/warm")
public interface UserWarmService {

    @ApiOperation("9-103-01 用户温暖值更新")
    @PostMapping("/updateWarm")
    ResponseEntity<Boolean> updateWarm(UserWarmActionParam userWarmActionParam);

}
