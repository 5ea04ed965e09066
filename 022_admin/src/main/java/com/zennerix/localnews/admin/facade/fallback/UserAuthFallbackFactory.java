/*
 * Fallback for the user permission client. When a role, auth code or removal-task call fails,
 * Hystrix hands the cause to create. Every method of the returned object logs that cause with its
 * stack trace and answers HTTP 200 with false. A caller can therefore learn of the failure only
 * from the Boolean body.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.UserAuthCodeService;
import com.zennerix.localnews.admin.param.RemoveAuthCodeParam;
import com.zennerix.localnews.user.param.UserAuthCodeParam;
import com.zennerix.localnews.user.param.UserRoleParam;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户权限远程接口 降级处理
 */
@Component("adminUserAuthFallbackFactory")
public class UserAuthFallbackFactory implements FallbackFactory<UserAuthCodeService> {

    private static final Logger log = LoggerFactory.getLogger(UserAuthFallbackFactory.class);

    @Override
    public UserAuthCodeService create(Throwable throwable) {
        // The returned object closes over throwable, so its log lines always show the cause of the
        // failure that created it.
        return new UserAuthCodeService() {
            @Override
            public ResponseEntity<Boolean> addRole(UserRoleParam param) {
                log.error("addRole failed: {}", throwable.getMessage(), throwable);
                // addRole, removeRole, addAuth and delAuth all report false in the same way.
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> removeRole(UserRoleParam param) {
                log.error("removeRole failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> addAuth(UserAuthCodeParam param) {
                log.error("addAuth failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> delAuth(UserAuthCodeParam param) {
                log.error("delAuth failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            // A false body for addRemoveAuthTask or removeAuthTask means that the task call did
            // not go through.
            @Override
            public ResponseEntity<Boolean> addRemoveAuthTask(RemoveAuthCodeParam param) {
                log.error("addRemoveAuthTask failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }

            @Override
            public ResponseEntity<Boolean> removeAuthTask(Long userId) {
                log.error("removeAuthTask failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }
        };
    }
}
