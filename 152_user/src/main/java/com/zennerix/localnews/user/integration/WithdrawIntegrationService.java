/*
 * Every call, whatever its arguments, returns a Message built as not successful with a notice
 * text, after a warn log of the user id and amount; no balance is changed here.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Withdrawals to WeChat through the payment service. The payment service is not reachable from
 * the user part, so a withdrawal is refused (the money stays in the account).
 */
@Service("userWithdrawIntegrationService")
public class WithdrawIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(WithdrawIntegrationService.class);

    public Message appletWithdraw(Long userId, String openId, BigDecimal amount, String devcId, String ip) {
        log.warn("支付服务不可用，拒绝提现：userId={}, amount={}", userId, amount);
        return Message.build(false, "提现服务暂不可用");
    }
}
