/*
 * Declares a Feign client that tells the localnews-user service, at POST
 * facade/user/activity/postPass, that a user's post has passed review.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.UserActivityFallbackFactory;
import com.zennerix.localnews.param.InviteUserPostCashAwardParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 用户与活动的服务，此服务里面专门处理用户发帖与活动的关系
 */
@FeignClient(value = "localnews-user",fallbackFactory = UserActivityFallbackFactory.class, primary = false)
@RequestMapping("facade/user/activity")
public interface UserActivityService {

    /**
     * The call returns void, so the caller gets no result. On failure UserActivityFallbackFactory
     * only logs the cause, so the caller gets no signal that the call failed.
     */
    @ApiOperation(value = "9-87-01 用户发帖审核通过")
    @PostMapping("postPass")
    void postPass(@RequestBody InviteUserPostCashAwardParam param);
}
