/*
 * Decides whether a popup may show again by the days since it last showed, using a timestamp kept
 * on each key's entry. judge reads the key and day count from the context and the key's entry from
 * the context's cache map. cache must run after a popup is shown, so the entry gets its timestamp
 * and is written to Redis under the user id.
 */
package com.zennerix.localnews.thirdparty.service.popstrategy.impl;

import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.service.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DaysApartStrategy extends AbstractPopStrategy {
    private static final Logger log = LoggerFactory.getLogger(DaysApartStrategy.class);

    public static final String LAST_MODIFY_TIME = "lastModifyTime";

    public static final String KEY = "key";

    public static final String DAY_NUM = "dayNum";

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    public boolean judge(PopContext popContext) {
        String subKey = (String) popContext.getParam(KEY);
        int dayNum = (int) popContext.getParam(DAY_NUM);
        long currentTimeMillis = System.currentTimeMillis();
        PopCache cache = (PopCache) popContext.getCacheMap().get(subKey);
        if (Objects.nonNull(cache) && !cache.isPopUp()) {
            return Boolean.FALSE;
        }
        // A key with no entry yet pops at once. The fresh entry has no timestamp until cache
        // stamps it.
        if (Objects.isNull(cache)) {
            popContext.getCacheMap().put(subKey, new PopCache());
            return Boolean.TRUE;
        }
        Long dayTime = (Long) cache.getParam(LAST_MODIFY_TIME);
        // The L suffix keeps the product in long arithmetic. With dayNum 3 the gap must exceed
        // 259200000 ms, so exactly three days is not enough.
        return currentTimeMillis - dayTime > dayNum * 86400000L;
    }

    @Override
    public void cache(PopContext popContext) {
        String subKey = popContext.getParamMap().get(KEY).toString();
        // Stamps the pop time on this key's entry and writes it into the user's popup hash; the
        // entry is the one judge put or read for the key.
        popContext.getCacheMap().get(subKey).addParam(LAST_MODIFY_TIME, System.currentTimeMillis());
        redisHashMapAdapter.put(RedisConfig.USER_CACHE_POPUP.copy().appendKey(popContext.getHomeWindowParam().getUserId()), subKey, popContext.getCacheMap().get(subKey));
    }
}
