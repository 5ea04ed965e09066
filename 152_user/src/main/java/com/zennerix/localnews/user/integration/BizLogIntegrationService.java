/*
 * Sends the user module's business log events (login, new user, tracking points, successful
 * invites) to the biz log service through its Feign client. Most methods pass their arguments
 * through unchanged. Only createUser reshapes its data, flattening the user, client params and
 * account into the fields the log service takes.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.facade.BizLogFeignService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;

import java.math.BigDecimal;

import org.springframework.stereotype.Service;

/**
 * Business log points of the user service, sent to the biz log service.
 */
@Service("userBizLogIntegrationService")
public class BizLogIntegrationService {

    private final BizLogFeignService bizLogFeignService;

    public BizLogIntegrationService(BizLogFeignService bizLogFeignService) {
        this.bizLogFeignService = bizLogFeignService;
    }

    public void login(Long userId, Integer platform) {
        bizLogFeignService.login(userId, platform);
    }

    /** A new user: channel, device token, the cash the new account starts with and the register channel. */
    public void createUser(User user, BasicParam basicParam, UserAccount userAccount) {
        // When there is no account, or the account has no temporary cash, the logged amount is
        // zero, never null.
        BigDecimal amount = userAccount == null || userAccount.getTempCash() == null ? BigDecimal.ZERO : userAccount.getTempCash();
        // user must not be null. A missing basicParam sends a null channel, device id and
        // platform. The relation id goes as its decimal string, so 42 becomes "42", or as null
        // when there is none.
        bizLogFeignService.newUser(user.getId(), basicParam == null ? null : basicParam.getChnl(),
                basicParam == null ? null : basicParam.getDevcId(), amount, user.getRegisterChannel(),
                user.getRelationId() == null ? null : String.valueOf(user.getRelationId()),
                basicParam == null ? null : basicParam.getPlatform());
    }

    public void point(PointReportParam param) {
        bizLogFeignService.point(param);
    }

    public void inviteSuccessed(Long userId, Long invitedUserId, Integer platform) {
        bizLogFeignService.inviteSuccessed(userId, invitedUserId, platform);
    }
}
