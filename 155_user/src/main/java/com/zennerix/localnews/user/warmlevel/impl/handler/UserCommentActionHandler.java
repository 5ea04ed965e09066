/*
 * Handles the comment action: it puts the rule detail looked up by the action's enum name onto the
 * context, then after posting counts the award in a per-day, per-user Redis counter.
 */
package com.zennerix.localnews.user.warmlevel.impl.handler;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.rule.CommentRule;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRule;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 评论操作Handler
 */
@Component
public class UserCommentActionHandler extends AbstractWarmActionHandler {
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Override
    protected void execAction(WarmActionContext context) {
        context.setWarmRuleDetail(getWarmRule(context.getAction().name()));
    }

    /**
     * The key is the comment base key plus today's formatted date and the user id, so each user
     * gets one counter per day, raised by 1 for each comment award.
     */
    @Override
    protected void afterPost(WarmActionContext context) {
        //更改用户每日评论温暖值获取次数

        //用户每日评论温暖值获取次数key:日期,userId
        KeyGenerator keyGenerator = RedisConfig.USER_COMMENT_WARM
                .copy().appendKey(DateUtils.formatDate(new Date())).appendKey(context.getUserId());
        redisStringAdapter.increment(keyGenerator, 1);
        // The expiry value is 48 * 60 * 60 = 172800 and is set again on every increment, so the
        // counter outlasts its own day.
        redisStringAdapter.expire(keyGenerator, 48 * 60 * 60);

    }

    @Override
    public WarmRuleEnum support() {
        return WarmRuleEnum.COMMENT;
    }

    @Override
    public List<Class<? extends WarmRule>> bindRules() {
        return Lists.newArrayList(CommentRule.class);
    }
}
