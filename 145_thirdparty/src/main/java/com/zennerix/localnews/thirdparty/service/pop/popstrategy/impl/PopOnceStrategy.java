/*
 * Allows a pop a fixed total number of times. judge counts the pops in the PopCache under NUM and
 * clears popUp once the limit is reached. cache writes the entry to the user's Redis hash.
 */
package com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl;

import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 一次性策略 只弹出指定次数
 */
@Service
public class PopOnceStrategy extends AbstractPopStrategy {

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    public boolean judge(PopContext popContext) {

        String subKey = (String) popContext.getParam(KEY);

        Integer settingNum = (Integer) popContext.getParam(NUM);

        if (null == settingNum) {
            // With no limit configured, the pop appears only once.
            settingNum = 1;
        }

        PopCache cache = popContext.getCacheMap().get(subKey);

        if (null != cache) {
            boolean isPop = cache.isPopUp();
            Integer num = (Integer) cache.getParam(NUM);
            if (isPop) {
                // An entry with no count, such as one created by another strategy, is counted as
                // its first pop, and popUp is left true.
                if (num == null) {
                    cache.addParam(NUM, 1);
                    return true;
                }
                // Example with a limit of 3: a new entry starts at 1, the next call goes to 2, the
                // third goes to 3 and clears popUp, and the fourth is refused.
                if (num < settingNum) {
                    int updateNum = num + 1;
                    if (updateNum >= settingNum) {
                        cache.setPopUp(false);
                    }
                    cache.addParam(NUM, updateNum);
                    return true;
                }
            }
            return false;
        }
        cache = new PopCache();
        cache.addParam(NUM, 1);
        // With a limit of 1, the first pop also exhausts the allowance, so popUp is cleared at
        // once.
        if (1 >= settingNum) {
            cache.setPopUp(false);
        }
        popContext.getCacheMap().put(subKey, cache);
        return true;
    }

    @Override
    public void cache(PopContext popContext) {
        // Saves the entry that judge created or updated; cache must run after judge.
        String subKey = popContext.getParamMap().get(AbstractPopStrategy.KEY).toString();
        redisHashMapAdapter.put(getRedisKey(popContext.getHomeWindowParam().getUserId()), subKey, popContext.getCacheMap().get(subKey));
    }
}
