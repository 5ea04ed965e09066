/*
 * Handles the post-approved action: it stores the rule detail for the action on the context, and
 * after posting raises the same per-day, per-user counter that PostAuditSuccessRule reads to cap
 * how many approved posts earn warm value.
 */
package com.zennerix.localnews.user.warmlevel.impl.handler;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.rule.PostAuditSuccessRule;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRule;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserPostAuditActionHandler extends AbstractWarmActionHandler {
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Override
    protected void execAction(WarmActionContext context) {
        context.setWarmRuleDetail(getWarmRule(context.getAction().name()));
    }

    /**
     * Each call adds 1 to the key built from the audit base key, today's formatted date and the
     * user id; with a daily maximum of 3, the rule refuses a fourth award once this counter
     * reaches 3.
     */
    @Override
    protected void afterPost(WarmActionContext context) {
        //更改用户每日发布帖子并审核通过的次数，用于温暖值规则判定

        //用户每日发布帖子并审核通过的次数key:日期,userId
        KeyGenerator keyGenerator = RedisConfig.USER_AUDIT_POST_WARM
                .copy().appendKey(DateUtils.formatDate(new Date())).appendKey(context.getUserId());
        redisStringAdapter.increment(keyGenerator, 1);
        // The expiry value is 48 * 60 * 60 = 172800 and is reset on each increment.
        redisStringAdapter.expire(keyGenerator, 48 * 60 * 60);
    }

    @Override
    public WarmRuleEnum support() {
        return WarmRuleEnum.POST_AUDIT_PASS;
    }

    @Override
    public List<Class<? extends WarmRule>> bindRules() {
        return Lists.newArrayList(PostAuditSuccessRule.class);
    }
}
