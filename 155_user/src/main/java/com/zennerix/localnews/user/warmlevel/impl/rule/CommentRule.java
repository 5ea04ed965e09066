/*
 * Rule that refuses a comment's warm value once the user's count for today reaches the maximum
 * gain of the COMMENT rule. It only reads the count; it never raises it.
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
 * Comments earn warm value only up to the rule's daily maximum; the day's count is kept by
 * UserCommentActionHandler under the same key.
 */
@Component
public class CommentRule implements WarmRule {

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    private UserWarmLevelService userWarmLevelService;

    @Override
    public Message apply(WarmActionContext context) {
        // The service is fetched from the Spring context on first use and then kept.
        if (null == userWarmLevelService) {
            userWarmLevelService = SpringContextHolder.getBean(UserWarmLevelService.class);
        }
        WarmRuleDetail warmRule = userWarmLevelService.getWarmRule(WarmRuleEnum.COMMENT.name());
        // The key adds today's date, as DateUtils.formatDate writes it, and the user id, so each
        // day starts a fresh count.
        KeyGenerator keyGenerator = RedisConfig.USER_COMMENT_WARM
                .copy().appendKey(DateUtils.formatDate(new Date())).appendKey(context.getUserId());
        Integer num = redisStringAdapter.get(keyGenerator, Integer.class);
        // A missing count means the comment is allowed. Example with a maximum of 5: a count of 5
        // is refused and a count of 4 is allowed.
        if (Objects.nonNull(num) && warmRule.getMaxGainValue() <= num) {
            return Message.build(false).setMessage("已达到每日评论温暖值奖励上限");
        }
        return Message.build(true);
    }
}
