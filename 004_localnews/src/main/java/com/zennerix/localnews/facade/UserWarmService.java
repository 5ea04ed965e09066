/*
 * Declares a Feign client that asks the localnews-user service to update a user's warmth value at
 * facade/user/warm/updateWarm and reads back a Boolean result. Failed calls are handed to
 * UserWarmFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.UserWarmFallbackFactory;
import com.zennerix.localnews.user.param.UserWarmActionParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 用户温暖值相关接口
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserWarmFallbackFactory.class, primary = false)
@RequestMapping("facade/user/warm")
public interface UserWarmService {

    /**
     * actionParam has no binding annotation, so Feign's contract carries it as the request body.
     */
    @ApiOperation(value = "9-103-01 用户温暖值更新")
    @PostMapping("/updateWarm")
    ResponseEntity<Boolean> updateWarm(UserWarmActionParam actionParam);

}
