/*
 * Allows a pop again only after a set number of days since it was last recorded. judge reads the
 * subKey and day count from the context. cache then stamps the current time on that entry and
 * writes it to the user's Redis hash, so judge must run before cache for the same subKey.
 */
package com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl;

import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 间隔指定天数策略
 */
@Service
public class DaysApartStrategy extends AbstractPopStrategy {

    private static final Logger log = LoggerFactory.getLogger(DaysApartStrategy.class);

    public static final String LAST_MODIFY_TIME = "lastModifyTime";

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;


    @Override
    public boolean judge(PopContext popContext) {
        String subKey = (String) popContext.getParam(KEY);
        Integer dayNum = (Integer) popContext.getParam(DAY_NUM);

        // With no day count configured, the gap defaults to seven days.
        if (null == dayNum) {
            dayNum = 7;
        }

        PopCache cache = popContext.getCacheMap().get(subKey);

        // An entry whose popUp flag is false blocks the pop whatever its age.
        if (Objects.nonNull(cache) && !cache.isPopUp()) {
            return Boolean.FALSE;
        }

        // First sight of this subKey: an empty PopCache is registered and the pop is allowed; it
        // gets a timestamp only when cache runs.
        if (Objects.isNull(cache)) {
            popContext.getCacheMap().put(subKey, new PopCache());
            return Boolean.TRUE;
        }

        Long dayTime = (Long) cache.getParam(LAST_MODIFY_TIME);
        // The long literals keep the product in long arithmetic: 7 days gives 7 * 24 * 3600 * 1000
        // = 604,800,000 ms. The elapsed time must be strictly greater than this.
        return System.currentTimeMillis() - dayTime > dayNum * 24L * 3600L * 1000L;
    }

    @Override
    public void cache(PopContext popContext) {
        // Reads the cache-map entry that judge ensured exists for this subKey.
        String subKey = popContext.getParamMap().get(AbstractPopStrategy.KEY).toString();

        popContext.getCacheMap().get(subKey).addParam(LAST_MODIFY_TIME, System.currentTimeMillis());
        redisHashMapAdapter.put(getRedisKey(popContext.getHomeWindowParam().getUserId()), subKey, popContext.getCacheMap().get(subKey));
    }
}
