/*
 * Records the gold side of an account action: saveFlow turns the action context and its original
 * param into one GoldFlow and hands it to GoldFlowService, and a subclass only chooses the sign of
 * the amount through isConsume.
 */
package com.zennerix.localnews.user.account.impl.handler.gold;

import com.zennerix.localnews.user.account.impl.handler.AbstractAccountActionHandler;

import com.zennerix.localnews.user.account.GoldFlowService;
import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.vo.GoldFlow;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.Date;

/**
 * Base of the handlers that move gold: one gold-flow record per action, negative when gold is
 * consumed.
 */
public abstract class AbstractGoldAccountActionHandler extends AbstractAccountActionHandler {

    /**
     * Looked up from the Spring context on the first saveFlow and reused by every later call.
     */
    private GoldFlowService goldFlowService;

    /** Whether the action takes gold away from the user. */
    boolean isConsume() {
        // A subclass in this package that returns true gets its flow amount negated.
        return false;
    }

    @Override
    protected void saveFlow(AccountActionContext context) {
        if (null == goldFlowService) {
            goldFlowService = SpringContextHolder.getBean(GoldFlowService.class);
        }
        AccountActionParam param = context.getOriginParam();
        GoldFlow goldFlow = new GoldFlow();
        goldFlow.setUserId(context.getUserId());
        // A null gold number is written as 0; for example 50 with isConsume true is stored as -50.
        int num = context.getGoldNum() == null ? 0 : context.getGoldNum();
        goldFlow.setAmount(isConsume() ? -num : num);
        // The type is the name of the param's gold flow type, or null when the param has none.
        goldFlow.setType(param.getGoldFlowType() == null ? null : param.getGoldFlowType().getName());
        goldFlow.setRelationId(param.getRelationId());
        goldFlow.setContent(param.getContent());
        goldFlow.setCreateTime(new Date());
        goldFlowService.addGoldFlow(goldFlow);
    }
}
