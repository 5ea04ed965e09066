/*
 * When deleting user caches in a batch fails, Hystrix calls create with the cause. The fallback
 * logs it with its stack trace and answers HTTP 200 with false.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.UserFeignService;
import java.util.List;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户服务远程接口 降级处理
 */
@Component("adminUserFallbackFactory")
public class UserFallbackFactory implements FallbackFactory<UserFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserFallbackFactory.class);

    @Override
    public UserFeignService create(Throwable throwable) {
        return new UserFeignService() {
            @Override
            public ResponseEntity<Boolean> delUserCacheBatch(List<Long> userIds) {
                log.error("delUserCacheBatch failed: {}", throwable.getMessage(), throwable);
                // false tells the caller that the batch cache deletion did not happen.
                return ResponseEntity.ok(false);
            }
        };
    }
}
