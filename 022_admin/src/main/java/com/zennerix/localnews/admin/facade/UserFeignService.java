/*
 * Feign client that posts a list of user ids to the localnews-user service to delete their cached
 * data in one batch and returns its Boolean reply; UserFallbackFactory supplies the fallback on
 * failure.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.UserFallbackFactory;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews-user", fallbackFactory = UserFallbackFactory.class)
public interface UserFeignService {
    /**
     * 批量删除用户缓存
     */
    @PostMapping("facade/user/delUserCacheBatch")
    ResponseEntity<Boolean> delUserCacheBatch(@RequestBody List<Long> userIds);
}
