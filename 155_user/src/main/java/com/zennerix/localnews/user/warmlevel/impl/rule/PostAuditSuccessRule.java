/*
 * Caps the post-approved award per user per day: it reads today's counter, which
 * UserPostAuditActionHandler increments, and compares it with the rule's configured maximum.
 */
package com.zennerix.localnews.user.warmlevel.impl.rule;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 发布帖子并审核通过
 */
@Component
public class PostAuditSuccessRule implements WarmRule {
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    /**
     * Not injected; apply fetches it from the Spring context on its first call and keeps it for
     * later calls.
     */
    protected UserWarmLevelService userWarmLevelService;


    @Override
    public Message apply(WarmActionContext context) {
        if (null == userWarmLevelService) {
            userWarmLevelService = SpringContextHolder.getBean(UserWarmLevelService.class);
        }

        WarmRuleDetail warmRule = userWarmLevelService.getWarmRule(WarmRuleEnum.POST_AUDIT_PASS.name());

        //用户每日发布帖子并审核通过的次数key:日期,userId
        KeyGenerator keyGenerator = RedisConfig.USER_AUDIT_POST_WARM
                .copy().appendKey(DateUtils.formatDate(new Date())).appendKey(context.getUserId());

        // The key must match the handler's key exactly (base key, then the same formatted date,
        // then the user id), or the rule reads a different counter; a null count means no award
        // yet today.
        Integer num = redisStringAdapter.get(keyGenerator, Integer.class);


        //如果已经达到最大值,则不再发放温暖值
        if (Objects.nonNull(num) && warmRule.getMaxGainValue() <= num) {
            return Message.build(false).setMessage("已发放过发布帖子并审核通过温暖值奖励");
        }

        return Message.build(true);
    }

    @Override
    public boolean retryOnFailed() {
        return false;
    }
}
