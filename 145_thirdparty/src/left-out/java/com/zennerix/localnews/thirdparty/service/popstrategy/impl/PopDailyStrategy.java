/*
 * Limits how often a popup shows per calendar day. Counts are kept per formatted date string in
 * the entry's "daily" map, and a popUp flag closes the key once today's limit is reached. judge
 * reads "key" and "num" from the context and updates the entry in the context's cache map. cache
 * then writes that entry to the user's Redis popup hash, so it must follow judge for the same key.
 */
package com.zennerix.localnews.thirdparty.service.popstrategy.impl;

import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.service.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 每天弹窗策略
 *
 **/
@Service
public class PopDailyStrategy extends AbstractPopStrategy {

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    public boolean judge(PopContext popContext) {

        String subKey = (String) popContext.getParam("key");
        int settingNum = (int) popContext.getParam("num");
        PopCache cache = (PopCache) popContext.getCacheMap().get(subKey);
        String dailyKey = DateUtils.formatDate(new Date());
        if (null != cache) {
            boolean isPop = cache.isPopUp();
            Map<String, Object> dailyMap = (Map) cache.getParam("daily");
            // A closed key reopens only when the map has no count under today's date, which is how
            // a new day resets the limit.
            if (!isPop && dailyMap != null && dailyMap.get(dailyKey) == null) {
                cache.setPopUp(true);
                isPop = true;
            }
            if (isPop) {
                if (dailyMap == null) {
                    dailyMap = new HashMap<>();
                    dailyMap.put(dailyKey, 1);
                    cache.addParam("daily", dailyMap);
                    return true;
                } else {
                    // With num 2, today's count goes to 1 and then 2. The second call closes the
                    // key, and a third call today returns false.
                    int num = dailyMap.get(dailyKey) == null ? 0 : (Integer) dailyMap.get(DateUtils.formatDate(new Date()));
                    if (num < settingNum) {
                        int updateNum = num + 1;
                        dailyMap.put(dailyKey, updateNum);
                        if (updateNum >= settingNum) {
                            // Once popUp is off, this strategy does not pop again for the key until
                            // a later day, when the flag is turned back on.
                            cache.setPopUp(false);
                        }
                        cache.addParam("daily", dailyMap);
                        return true;
                    }
                }
            }
        } else {
            cache = new PopCache();
            Map<String, Object> dailyMap = new HashMap<>();
            // A limit of 1 or less is used up by this first showing, so the key closes at once.
            if (1 >= settingNum) {
                cache.setPopUp(false);
            }
            dailyMap.put(dailyKey, 1);
            cache.addParam("daily", dailyMap);
            popContext.getCacheMap().put(subKey, cache);
            return true;
        }
        return false;
    }

    @Override
    public void cache(PopContext popContext) {
        String subKey = popContext.getParamMap().get("key").toString();
        // Stores the entry that judge put or changed under the key, with no timestamp added here.
        redisHashMapAdapter.put(RedisConfig.USER_CACHE_POPUP.copy().appendKey(popContext.getHomeWindowParam().getUserId()), subKey, popContext.getCacheMap().get(subKey));
    }
}
