/*
 * Deduplicates news by a 64-bit simhash of title plus content, checked against an in-memory set of
 * fingerprints loaded from one Redis set per day. reload fills that set from today's key and the
 * 14 previous daily keys, and resets the repeat counter. repeatNews calls reload on first use. It
 * then returns false at the first cached fingerprint within a distance below 4. Otherwise it
 * stores the new fingerprint in memory and in today's Redis set, and returns true.
 */
package com.zennerix.localnews.simhash.impl;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.simhash.RepeatCheckService;
import com.zennerix.localnews.simhash.utils.Simhash;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RepeatCheckServiceImpl implements RepeatCheckService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RepeatCheckServiceImpl.class);
    private final RedisSetAdapter redisSetAdapter;
    /**
     * Null until the first reload, which replaces it wholesale. CopyOnWriteArraySet lets the loop
     * in repeatNews iterate over a snapshot while another call adds to the set.
     */
    private Set<Long> cacheFingerprintSet;
    private Simhash simhash = new Simhash();
    /**
     * Counts repeats found since the last reload; reload sets it back to 0.
     */
    private int repeatTotal;

    @Autowired
    public RepeatCheckServiceImpl(RedisSetAdapter redisSetAdapter) {
        this.redisSetAdapter = redisSetAdapter;
    }

    @Override
    public boolean repeatNews(Long newsId, String title, String content) {
        if (null == cacheFingerprintSet) {
            reload();
        }
        // A non-blank title is prepended with no separator, so title "A" with content "B" hashes
        // "AB". A blank title means the content is hashed alone.
        content = StringUtils.isNotBlank(title) ? title + content : content;
        long targetFingerprint = simhash.simhash64(content);
        // A zero fingerprint skips the check: it is reported as not repeated and is never cached
        // or stored.
        if (0 == targetFingerprint) {
            LOGGER.info("{}的simhash值为0,不进行重复判断", newsId);
            return true;
        }
        for (Long cacheFingerprint : cacheFingerprintSet) {
            // The comparison is strict: a distance of 3 marks a repeat, while 4 does not.
            if (simhash.hammingDistance(cacheFingerprint, targetFingerprint) < 4) {
                repeatTotal++;
                LOGGER.info("{}和{}重复.重复总数：{}", newsId, cacheFingerprint, repeatTotal);
                return false;
            }
        }
        // Caching locally lets later calls in this process see the new fingerprint without a
        // reload.
        cacheFingerprintSet.add(targetFingerprint);
        String currentDate = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date());
        KeyGenerator simhashKey = RedisKey.SPIDER_SIMHASH_CACHE.copy().appendKey(currentDate);
        // The key carries today's date. Each add resets that key's expiry to 15 days from now,
        // which covers today plus the 14 back days that reload reads.
        redisSetAdapter.add(simhashKey, targetFingerprint);
        //设置过期时间
        redisSetAdapter.expire(simhashKey, DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, 15));
        return true;
    }

    @Override
    public void reload() {
        // Fourteen back days plus the main key for today give a window of 15 daily sets.
        KeyGenerator[] subKeys = new KeyGenerator[14];
        Date current = new Date();
        String currentDate = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(current);
        KeyGenerator mainKey = RedisKey.SPIDER_SIMHASH_CACHE.copy().appendKey(currentDate);
        for (int i = 1; i <= 14; i++) {
            String keyPart = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(DateUtils.addField(current, Calendar.DAY_OF_YEAR, -i));
            subKeys[i - 1] = RedisKey.SPIDER_SIMHASH_CACHE.copy().appendKey(keyPart);
        }
        // Building a fresh set and then assigning it drops fingerprints of days that have left the
        // window.
        cacheFingerprintSet = new CopyOnWriteArraySet<>();
        cacheFingerprintSet.addAll(redisSetAdapter.union(mainKey, Long.class, subKeys));
        repeatTotal = 0;
    }
}
