/*
 * Rule that refuses the profile-completion award when the user id is already in the Redis
 * profile-completion set, and passes otherwise.
 */
package com.zennerix.localnews.user.warmlevel.impl.rule;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

/**
 * @Description: 资料完善规则
 */
@Component
@AllArgsConstructor
public class DataFinishRule implements WarmRule {
    private final RedisSetAdapter redisSetAdapter;

    @Override
    public Message apply(WarmActionContext context) {
        Boolean result = redisSetAdapter.exists(RedisConfig.USER_DATA_FINISH_WARM.copy(), context.getUserId());
        // A null reply from exists counts as not present, so the award is allowed; retryOnFailed
        // returns false, so a refusal is final.
        if (Objects.nonNull(result) && result) {
            return Message.build(false).setMessage("已发放过完善资料温暖值奖励");
        }

        return Message.build(true);
    }

    @Override
    public boolean retryOnFailed() {
        return false;
    }
}
