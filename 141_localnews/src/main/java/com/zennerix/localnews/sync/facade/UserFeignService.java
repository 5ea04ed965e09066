package com.zennerix.localnews.sync.facade;

import com.zennerix.localnews.sync.facade.fallback.UserFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * User service calls of the sync part.
 */
@FeignClient(value = "localnews-user", contextId = "syncUserFeignService", fallbackFactory = UserFallbackFactory.class)
public interface UserFeignService {

    /**
     * Whether the user is a normal (not disabled) user.
     */
    @GetMapping("facade/user/normal")
    ResponseEntity<Boolean> isNormalUser(@RequestParam("userId") Long userId);
}
