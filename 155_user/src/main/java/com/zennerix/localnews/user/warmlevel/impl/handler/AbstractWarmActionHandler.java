/*
 * Base for warm-value action handlers; the step order is fixed in a final method, so a subclass
 * only names its rules in bindRules and supplies execAction. Rules are injected into a map keyed
 * by class and run in the order bindRules lists them. The flow record takes the request value
 * first, then any rule detail that execAction left in the context.
 */
package com.zennerix.localnews.user.warmlevel.impl.handler;

import com.zennerix.localnews.user.domain.warmlevel.UserWarmValueFlowMapper;
import com.zennerix.localnews.user.vo.warmlevel.UserWarmValueFlow;
import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRule;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs one warm-value action: bound rules, pre-callback, the handler's own step, the flow record,
 * post-callback and the afterPost hook. A failing rule stops the action with its message.
 */
public abstract class AbstractWarmActionHandler implements WarmActionHandler {

    /**
     * Keyed by each rule bean's runtime class, so bindRules must name that exact class. If two
     * beans share one class, the later one is kept.
     */
    private Map<Class<? extends WarmRule>, WarmRule> ruleMap = new HashMap<>();

    @Autowired
    protected UserWarmValueFlowMapper userWarmValueFlowMapper;

    private UserWarmLevelService userWarmLevelService;

    /**
     * Optional injection: when there are no WarmRule beans the map stays empty and every bound
     * rule is skipped.
     */
    @Autowired(required = false)
    public void setRules(List<WarmRule> rules) {
        if (rules != null) {
            rules.forEach(rule -> ruleMap.put(rule.getClass(), rule));
        }
    }

    @Override
    public final Message handle(WarmActionContext context) {
        List<Class<? extends WarmRule>> bindRules = bindRules();
        if (bindRules != null) {
            for (Class<? extends WarmRule> ruleClass : bindRules) {
                WarmRule rule = ruleMap.get(ruleClass);
                // A bound rule with no bean is skipped; it does not count as a failure.
                if (rule == null) {
                    continue;
                }
                Message message = rule.apply(context);
                if (!message.isSuccess()) {
                    // On failure only failed is called; no pre-callback, action, flow or
                    // post-callback follows.
                    context.getCallback().failed(context);
                    return message;
                }
            }
        }
        context.getCallback().preAction(context);
        // execAction runs before saveFlow, so a rule detail it sets on the context decides the
        // booked value.
        execAction(context);
        saveFlow(context);
        context.getCallback().postAction(context);
        afterPost(context);
        // Success is returned even when saveFlow booked nothing.
        return Message.build(true);
    }

    protected abstract void execAction(WarmActionContext context);

    /**
     * Extension hook after the post-callback; does nothing unless overridden.
     */
    protected void afterPost(WarmActionContext context) {
    }

    /**
     * The service is fetched from the Spring context on first use and then kept; it is not
     * injected.
     */
    protected WarmRuleDetail getWarmRule(String type) {
        if (null == userWarmLevelService) {
            userWarmLevelService = SpringContextHolder.getBean(UserWarmLevelService.class);
        }
        return userWarmLevelService.getWarmRule(type);
    }

    /**
     * Records the value change: the value given in the request, else the rule's value.
     */
    private void saveFlow(WarmActionContext context) {
        Integer warmValue = context.getOriginParam().getWarmValue();
        WarmRuleDetail detail = context.getWarmRuleDetail();
        // Example: a request value of 3 with a rule value of 5 books 3. With no request value, 5
        // is booked. With neither, nothing is booked, yet handle still goes on and reports
        // success.
        if (warmValue == null && detail != null) {
            warmValue = detail.getWarmValue();
        }
        if (warmValue == null) {
            return;
        }
        UserWarmValueFlow flow = new UserWarmValueFlow();
        flow.setUserId(context.getUserId());
        flow.setWarmValue(warmValue);
        flow.setType(context.getAction().name());
        // The remark is the request's getRemake value.
        flow.setRemark(context.getOriginParam().getRemake());
        flow.setCreateTime(new Date());
        userWarmValueFlowMapper.insertSelective(flow);
    }
}
