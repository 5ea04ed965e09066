/*
 * Wraps QuartzManageFeignService so callers create or remove invite expiry tasks and get a plain
 * Boolean from the response body; when the remote call fails, the fallback makes both methods
 * return FALSE.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.facade.QuartzManageFeignService;
import com.zennerix.localnews.user.param.InviteExpireTaskParam;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Deprecated
@Service("userQuartzManageIntegrationService")
public class QuartzManageIntegrationService {

    @Resource
    private QuartzManageFeignService quartzManageFeignService;

    public Boolean createInviteTask(InviteExpireTaskParam param) {
        return quartzManageFeignService.createInviteTask(param).getBody();
    }

    public Boolean removeInviteTask(String jobId) {
        return quartzManageFeignService.removeInviteTask(jobId).getBody();
    }
}
