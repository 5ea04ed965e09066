/*
 * Scheduled callback that removes permission codes from a user. The param lists code indexes, and
 * each index is mapped to an AuthCodeEnum and removed through UserAuthCodeService.
 */
package com.zennerix.localnews.user.timer;

import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.localnews.user.auth.UserAuthCodeService;
import com.zennerix.localnews.user.param.RemoveAuthCodeParam;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Runs at a permission's expiry time and takes the permission away from the user again.
 */
@Component
public class RemoveUserAuthTask extends AbstractTaskCallback<RemoveAuthCodeParam> {

    private static final Logger log = LoggerFactory.getLogger(RemoveUserAuthTask.class);

    /**
     * The name holds only the user id, so every task for the same user gets the same name. For
     * example, user 7 gives REMOVE_USER_AUTH_7.
     */
    public static String generateTaskName(Long userId) {
        return "REMOVE_USER_AUTH_" + userId;
    }

    @Override
    protected ReturnT<String> service(RemoveAuthCodeParam param) {
        log.info("移除用户权限，参数：{}", param);
        UserAuthCodeService userAuthCodeService = SpringContextHolder.getBean(UserAuthCodeService.class);
        // A null index list removes nothing, and an index with no enum value is skipped. The task
        // reports success in both cases.
        if (param.getAuthCodeIndex() != null) {
            for (Integer index : param.getAuthCodeIndex()) {
                AuthCodeEnum authCode = AuthCodeEnum.getByIndex(index);
                if (authCode != null) {
                    userAuthCodeService.removeAuthCode(param.getUserId(), authCode);
                }
            }
        }
        return ReturnT.SUCCESS;
    }
}
