/*
 * Declares a Feign client that posts a change to a user's medal statistics to the localnews-user
 * service and reads back a Message in a ResponseEntity. Failed calls are handed to
 * UserFallbackFactory, the same factory that UserFeignService names.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.UserFallbackFactory;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews-user", fallbackFactory = UserFallbackFactory.class)
public interface UserMedalFeignService {

    /**
     * The whole UserMedalCounterParam travels as the JSON request body, so every counter field it
     * holds reaches the user service in one call.
     */
    @ApiOperation(value = "9-99-01 改变用户勋章的统计数据", notes = "改变用户勋章的统计数据")
    @PostMapping("facade/user/medal/changeMedalCounter")
    ResponseEntity<Message> changeMedalCounter(@RequestBody UserMedalCounterParam userMedalCounterParam);
}
