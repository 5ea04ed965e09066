/*
 * Wraps UserFacadeService for paging the user ids a push rule selects. A null response or a
 * missing body becomes a freshly constructed PageWarper, so callers need no null checks.
 */
package com.zennerix.localnews.msg.integration;

import com.zennerix.localnews.msg.facade.UserFacadeService;
import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * User lookups of the msg part.
 */
@Service("msgUserIntegrationService")
public class UserIntegrationService {

    @Resource
    private UserFacadeService userFacadeService;

    /** One page of the ids of the users a push rule selects; an empty page when the call fails. */
    public PageWarper<Long> queryUserByPage(UserSearchPageParam param) {
        ResponseEntity<PageWarper<Long>> response = userFacadeService.getUserByPage(param);
        if (null == response || null == response.getBody()) {
            return new PageWarper<>();
        }
        return response.getBody();
    }
}
