/*
 * Gives withdraw strategies two ways to finish a request, and both start by saving a new withdraw
 * flow built from the context. submitApprove saves the flow in the audit state and records the
 * amount with the user account service. directWithdraw saves it in the paying state and hands it
 * to the withdraw proxy for payout. The dependencies are field-injected for subclasses to use.
 */
package com.zennerix.localnews.payment.withdraw.strategy;

import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.payment.constant.WithdrawEnum;
import com.zennerix.localnews.payment.domain.WithdrawMapper;
import com.zennerix.localnews.payment.pay.WithdrawProxySerivce;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.localnews.payment.withdraw.IWithdrawStrategy;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 提现策略公共部分：生成提现流水后，提交审核或直接打款
 */
public abstract class AbstractWithdrawStrategy implements IWithdrawStrategy {

    @Autowired
    protected WithdrawMapper withdrawMapper;

    @Autowired
    protected UserAccountIntegrationService userAccountIntegrationService;

    @Autowired
    protected WithdrawProxySerivce withdrawProxySerivce;

    @Autowired
    protected SequenceCreater sequenceCreater;

    /**
     * 提交审核：记录待审核的提现流水，并把提现金额记入用户账户的审核中提现
     */
    protected Message submitApprove(WithdrawContext context) {
        // The flow is saved before the account update, so a failing update still leaves an audit
        // record. The account call receives the flow's own amount and state.
        WithdrawFlow withdrawFlow = createWithdrawFlow(context, WithdrawEnum.AUDIT.getState());
        return userAccountIntegrationService.updateUserWithdraw(withdrawFlow.getUserId(), withdrawFlow.getAmount(),
                withdrawFlow.getState());
    }

    /**
     * 直接打款：记录支付中的提现流水，交给对应提现方式打款
     */
    protected Message directWithdraw(WithdrawContext context) {
        // The flow is inserted before the payout call, so a record in the paying state exists even
        // if the payout fails or throws.
        WithdrawFlow withdrawFlow = createWithdrawFlow(context, WithdrawEnum.DURING_PAYMENT.getState());
        return withdrawProxySerivce.withdraw(withdrawFlow);
    }

    private WithdrawFlow createWithdrawFlow(WithdrawContext context, Byte state) {
        Date now = new Date();
        WithdrawFlow withdrawFlow = new WithdrawFlow();
        withdrawFlow.setUserId(context.getUserId());
        // Each flow gets a new order number from the sequence generator.
        withdrawFlow.setOrderNo(sequenceCreater.nextStringId());
        withdrawFlow.setAmount(context.getAmount());
        withdrawFlow.setPayAccount(context.getWithdrawAccount());
        withdrawFlow.setRealName(context.getRealName());
        withdrawFlow.setOpenIdType(context.getOpenIdType());
        // If the context has no withdraw type, the flow's type is left unset.
        if (context.getWithdrawType() != null) {
            withdrawFlow.setWithdrawType(context.getWithdrawType().getType());
        }
        withdrawFlow.setState(state);
        // Requires a non-null origin param; BaseWithdrawFilter rejects a context that lacks one.
        withdrawFlow.setClientIp(context.getOriginParam().getRequestIp());
        withdrawFlow.setCreateTime(now);
        withdrawFlow.setUpdateTime(now);
        withdrawMapper.addWithdrawFlow(withdrawFlow);
        return withdrawFlow;
    }
}
