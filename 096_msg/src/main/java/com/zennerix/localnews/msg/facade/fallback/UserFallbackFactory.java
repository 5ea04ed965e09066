/*
 * Builds the substitute UserFacadeService used when a call to the user service fails; each method
 * logs the cause, but the two methods signal the failure differently.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.localnews.msg.facade.UserFacadeService;
import com.zennerix.localnews.msg.vo.UserInfoBean;
import com.zennerix.newidea.component.vo.PageWarper;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户API
 */
@Component("msgUserFallbackFactory")
public class UserFallbackFactory implements FallbackFactory<UserFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(UserFallbackFactory.class);

    @Override
    public UserFacadeService create(Throwable throwable) {
        return new UserFacadeService() {

            @Override
            public ResponseEntity<UserInfoBean> getUserInfo(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // Returns null instead of a ResponseEntity, so a caller must null-check the result
                // before reading a user.
                return null;
            }

            @Override
            public ResponseEntity<PageWarper<Long>> getUserByPage(UserSearchPageParam userSearchPageParam) {
                log.error(throwable.getMessage(), throwable);
                // Returns a 400 response with no body, so a caller checking the status sees a
                // failure rather than an empty page.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
