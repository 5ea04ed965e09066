/*
 * Handles the registration action: it puts the rule detail for the action onto the context, and
 * after posting adds the user id to a Redis set that WarmRegisterRule checks, so a user already in
 * the set is refused a second registration award.
 */
package com.zennerix.localnews.user.warmlevel.impl.handler;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRegisterRule;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRule;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 用户注册Handler
 */
@Component
public class UserRegisterActionHandler extends AbstractWarmActionHandler {

    @Autowired
    private RedisSetAdapter redisSetAdapter;

    @Override
    protected void execAction(WarmActionContext context) {
        context.setWarmRuleDetail(getWarmRule(context.getAction().name()));
    }

    @Override
    protected void afterPost(WarmActionContext context) {
        // Unlike the dated counters, this set has no date in its key and no expiry set here, so
        // this code never resets membership.
        redisSetAdapter.add(RedisConfig.USER_REGISTER_WARM.copy(), context.getUserId());
    }

    @Override
    public WarmRuleEnum support() {
        return WarmRuleEnum.REGISTER;
    }

    @Override
    public List<Class<? extends WarmRule>> bindRules() {
        return Lists.newArrayList(WarmRegisterRule.class);
    }
}
