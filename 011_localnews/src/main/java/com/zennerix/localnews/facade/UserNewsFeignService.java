/*
 * Posts user data to the localnews-news service, and UserNewsFallbackFactory handles failed calls.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.UserNewsFallbackFactory;
import com.zennerix.localnews.vo.User;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * User data kept by the news service (facade/news).
 */
@FeignClient(value = "localnews-news", contextId = "userNewsFeignService", fallbackFactory = UserNewsFallbackFactory.class)
public interface UserNewsFeignService {

    /**
     * No reply body is read. newUserId is required, while defaultUserId may be left out.
     */
    @PostMapping("facade/news/init")
    void initUserImage(@RequestParam("newUserId") Long newUserId, @RequestParam(value = "defaultUserId", required = false) Long defaultUserId);

    /**
     * The whole User is sent as the request body.
     */
    @PostMapping("facade/news/sync")
    void syncUser(@RequestBody User user);
}
