/*
 * Limits how many times a pop appears per calendar day. judge keeps a map from today's formatted
 * date to a count inside the PopCache under DAILY and raises that count itself when it allows a
 * pop. cache only writes the entry to the user's Redis hash.
 */
package com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl;

import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 一天的弹出次数
 */
@Service
public class PopDailyStrategy extends AbstractPopStrategy {

    /**
     * PopCache param name for the map of formatted date to pops shown that day.
     */
    private static final String DAILY = "daily";

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public boolean judge(PopContext popContext) {
        String subKey = (String) popContext.getParam(KEY);
        Integer settingNum = (Integer) popContext.getParam(NUM);

        if (null == settingNum) {
            // With no limit configured, one pop per day is allowed.
            settingNum = 1;
        }

        PopCache cache = popContext.getCacheMap().get(subKey);

        // Today's date string is the map key; entries for earlier days remain in the map, and a
        // new day simply starts at zero.
        String dailyKey = DateUtils.formatDate(new Date());

        if (null != cache) {
            Map<String, Object> dailyMap = (Map<String, Object>) cache.getParam(DAILY);
            if (dailyMap != null) {
                // Example with a limit of 2: the first call moves the count from 0 to 1 and
                // allows, the second moves it to 2 and allows, and the third finds 2 and refuses.
                int num = dailyMap.get(dailyKey) == null ? 0 : (int) dailyMap.get(dailyKey);
                if (num < settingNum) {
                    num++;
                    dailyMap.put(dailyKey, num);
                    cache.addParam(DAILY, dailyMap);
                    return true;
                }
                return false;
            }
            // An existing entry without a daily map starts today's count at 1 and allows.
            dailyMap = new HashMap<>();
            dailyMap.put(dailyKey, 1);
            cache.addParam(DAILY, dailyMap);
            return true;
        }
        // No entry yet: a fresh cache with a count of 1 is created and registered in the context
        // so cache can persist it.
        cache = new PopCache();
        Map<String, Object> dailyMap = new HashMap<>();
        dailyMap.put(dailyKey, 1);
        cache.addParam(DAILY, dailyMap);
        popContext.getCacheMap().put(subKey, cache);
        return true;

    }

    @Override
    public void cache(PopContext popContext) {
        // Persists the entry that judge created or updated; it must run after judge for the same
        // subKey.
        String subKey = popContext.getParamMap().get(AbstractPopStrategy.KEY).toString();
        redisHashMapAdapter.put(getRedisKey(popContext.getHomeWindowParam().getUserId()), subKey, popContext.getCacheMap().get(subKey));
    }
}
