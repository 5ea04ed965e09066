/*
 * Builds the UserCoverService that Hystrix uses when the user cover calls fail. Both methods log
 * the cause with its stack trace and still return HTTP 200. The list call returns a new, empty
 * PageWarper, and the audit call returns a Message built with false, so callers see the failure
 * only in the body.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.admin.facade.UserCoverService;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminUserCoverFallbackFactory")
public class UserCoverFallbackFactory implements FallbackFactory<UserCoverService> {

    private static final Logger log = LoggerFactory.getLogger(UserCoverFallbackFactory.class);

    @Override
    public UserCoverService create(Throwable throwable) {
        return new UserCoverService() {
            @Override
            public ResponseEntity<PageWarper<UserCoverListDTO>> getUserCoverList(UserCoverListParam param) {
                log.error(throwable.getMessage(), throwable);
                // A new page object is created on each call and never shared between calls.
                return ResponseEntity.ok(new PageWarper<>());
            }

            @Override
            public ResponseEntity<Message> auditCover(Long id, Byte status, String remake) {
                log.error(throwable.getMessage(), throwable);
                // The audit is not retried or queued. The status change is only reported as not
                // done.
                return ResponseEntity.ok(Message.build(false));
            }
        };
    }
}
