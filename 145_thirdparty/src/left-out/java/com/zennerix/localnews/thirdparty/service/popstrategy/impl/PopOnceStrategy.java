/*
 * Caps how many times a popup shows over the whole life of the user's entry, not per day. judge
 * counts showings in the entry's own "num" parameter, which is separate from the limit read as
 * "num" from the context. It closes the key through popUp when the count reaches the limit, and
 * cache writes the entry to the user's Redis popup hash.
 */
package com.zennerix.localnews.thirdparty.service.popstrategy.impl;

import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.service.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 每个弹窗限定总次数策略
 **/
@Service
public class PopOnceStrategy extends AbstractPopStrategy {

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    public boolean judge(PopContext popContext) {

        String subKey = (String) popContext.getParam("key");
        int settingNum = (int) popContext.getParam("num");
        PopCache cache = (PopCache) popContext.getCacheMap().get(subKey);
        if (null != cache) {
            boolean isPop = cache.isPopUp();
            Integer num = (Integer) cache.getParam("num");
            // A closed key returns false with no change to its count, and nothing in this class
            // reopens it.
            if (isPop) {
                if (num == null) {
                    cache.addParam("num", 1);
                    return true;
                } else {
                    if (num < settingNum) {
                        int updateNum = num + 1;
                        // With a limit of 3 the count goes 1, 2, 3. The third showing closes the
                        // key, and a fourth call returns false.
                        if (updateNum >= settingNum) {
                            cache.setPopUp(false);
                        }
                        cache.addParam("num", updateNum);
                        return true;
                    }
                }
            }
        } else {
            cache = new PopCache();
            cache.addParam("num", 1);
            if (1 >= settingNum) {
                cache.setPopUp(false);
            }
            popContext.getCacheMap().put(subKey, cache);
            return true;
        }
        return false;
    }

    @Override
    public void cache(PopContext popContext) {
        String subKey = popContext.getParamMap().get("key").toString();
        redisHashMapAdapter.put(RedisConfig.USER_CACHE_POPUP.copy().appendKey(popContext.getHomeWindowParam().getUserId()), subKey, popContext.getCacheMap().get(subKey));
    }
}
