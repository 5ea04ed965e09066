/*
 * Rule that allows the registration award only while the user id is absent from the Redis set that
 * UserRegisterActionHandler adds to after posting.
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
 * @Description: 注册规则
 */
@Component
@AllArgsConstructor
public class WarmRegisterRule implements WarmRule {

    private final RedisSetAdapter redisSetAdapter;

    @Override
    public Message apply(WarmActionContext context) {
        Boolean result = redisSetAdapter.exists(RedisConfig.USER_REGISTER_WARM.copy(), context.getUserId());
        // A null reply from exists is treated as absent, so the award goes ahead.
        if (Objects.nonNull(result) && result) {
            return Message.build(false).setMessage("已发放过注册温暖值奖励");
        }

        return Message.build(true);
    }

    /**
     * Returns false, so a refused registration award does not ask for a retry.
     */
    @Override
    public boolean retryOnFailed() {
        return false;
    }
}
