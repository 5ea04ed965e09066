/*
 * Blocks withdrawals for any user who has a row in the payment blacklist, looked up by user id. On
 * a match it marks the context as risky before returning the failure, so whoever holds the context
 * can see why it stopped. The message shown to the user does not mention the blacklist.
 */
package com.zennerix.localnews.payment.withdraw.filter;

import com.zennerix.localnews.payment.domain.PaymentBlackMapper;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 提现黑名单中的用户不允许提现
 */
@Component
public class BlackAccountWithdrawFilter extends AbstractWithdrawFilter {

    private static final Logger log = LoggerFactory.getLogger(BlackAccountWithdrawFilter.class);

    private final PaymentBlackMapper paymentBlackMapper;

    public BlackAccountWithdrawFilter(PaymentBlackMapper paymentBlackMapper) {
        this.paymentBlackMapper = paymentBlackMapper;
    }

    @Override
    public Message run(WithdrawContext context) {
        if (paymentBlackMapper.selectByUserId(context.getUserId()) != null) {
            log.warn("用户[{}]在提现黑名单中，不允许提现", context.getUserId());
            context.setRisk(true);
            return Message.build(false, "账号存在异常，暂不支持提现");
        }
        return Message.build();
    }
}
