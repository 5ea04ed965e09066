/*
 * Adds the pieces that cash handlers share to the generic account handler. add and sub work on
 * BigDecimals and treat null as zero. saveFlow writes one CashFlow per action through
 * CashFlowService, which is fetched from the Spring context on first use.
 */
package com.zennerix.localnews.user.account.impl.handler.cash;

import com.zennerix.localnews.user.account.impl.handler.AbstractAccountActionHandler;

import com.zennerix.localnews.user.account.CashFlowService;
import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.vo.CashFlow;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Base of the handlers that move cash: null-safe arithmetic on amounts and one cash-flow record
 * per action.
 */
public abstract class AbstractCashAccountActionHandler extends AbstractAccountActionHandler {

    /**
     * Not injected; it stays null until the first saveFlow call looks it up.
     */
    private CashFlowService cashFlowService;

    /**
     * Example: add(null, 5) gives 5, and add(10, null) gives 10.
     */
    protected BigDecimal add(BigDecimal source, BigDecimal amount) {
        return nullToZero(source).add(nullToZero(amount));
    }

    /**
     * Example: sub(null, 3) gives -3; the result is not floored at zero.
     */
    protected BigDecimal sub(BigDecimal source, BigDecimal amount) {
        return nullToZero(source).subtract(nullToZero(amount));
    }

    private BigDecimal nullToZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    @Override
    protected void saveFlow(AccountActionContext context) {
        AccountActionParam param = context.getOriginParam();
        // A convert between balances records no flow unless the caller named a flow type
        if (param.getCashFlowType() == null && param.getConvertType() == null) {
            return;
        }
        // Looked up once per handler instance; later saves reuse the field.
        if (null == cashFlowService) {
            cashFlowService = SpringContextHolder.getBean(CashFlowService.class);
        }
        CashFlow cashFlow = new CashFlow();
        cashFlow.setUserId(context.getUserId());
        // The flow takes the request amount, not a difference between balances.
        cashFlow.setAmount(context.getAmount());
        cashFlow.setRelationId(param.getRelationId());
        // Both types are stored as enum names, matching the by-name sums in CashFlowServiceImpl.
        // Either one may be null when only the other is set.
        cashFlow.setType(param.getCashFlowType() == null ? null : param.getCashFlowType().name());
        cashFlow.setConvertType(param.getConvertType() == null ? null : param.getConvertType().name());
        cashFlow.setRemark(param.getRemark());
        // Set here, so addCashFlow keeps this time rather than filling in its own.
        cashFlow.setCreateTime(new Date());
        cashFlowService.addCashFlow(cashFlow);
    }
}
