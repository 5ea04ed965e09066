/*
 * Supplies Feign's fallback for UserFeignService. When a remote call fails, create receives the
 * cause and returns an anonymous implementation bound to it. Every method logs that cause at error
 * level and answers with a 200 response. The body is null for user lookups, batch user info and
 * virtual users, and FALSE for follow checks. Callers that unwrap with getBody() therefore see
 * null or FALSE instead of an exception.
 */
package com.zennerix.localnews.im.facade.fallback;

import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.facade.UserFeignService;
import com.zennerix.localnews.im.vo.UserInfo;
import com.zennerix.localnews.im.vo.VirtualUserInfo;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name keeps this bean apart from any other bean whose default name would come
 * from the same simple class name.
 */
@Component("imUserFallbackFactory")
public class UserFallbackFactory implements FallbackFactory<UserFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserFallbackFactory.class);

    @Override
    public UserFeignService create(Throwable throwable) {
        return new UserFeignService() {
            @Override
            public ResponseEntity<UserBean> selectUserFromCache(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // A null body makes lookups through UserIntegrationService return null, so callers
                // must null-check the user.
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<Boolean> isFollow(Long fromUserId, Long toUserId) {
                log.error(throwable.getMessage(), throwable);
                // Both follow checks fall back to false, so an unreachable user service reads as
                // no follow relation.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<Boolean> hasFollowMsg(Long userId, Long targetUid) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<List<UserInfo>> batchUserInfo(List<Long> userIds) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<List<VirtualUserInfo>> getVirtualUserList(Integer num) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok(null);
            }
        };
    }
}
