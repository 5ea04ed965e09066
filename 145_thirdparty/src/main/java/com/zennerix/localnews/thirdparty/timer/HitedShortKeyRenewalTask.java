/*
 * Daily job that extends the expiry of short-URL cache entries hit on the previous day. It reads
 * the short keys in the hit set whose key ends with yesterday's formatted date, sets each matching
 * SHORT_URL entry's expiry to EXPIRE_SEC, then deletes that day's hit set. A failure on one key is
 * logged and skipped, so the other keys are still renewed.
 */
package com.zennerix.localnews.thirdparty.timer;

import com.zennerix.localnews.common.rediskey.ShortUrlRedisKey;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.zennerix.newidea.component.tools.DateUtils;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 该任务用以将HIT记录在有效期内的缓存有效期延长
 */
@Component
public class HitedShortKeyRenewalTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(HitedShortKeyRenewalTask.class);
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private RedisSetAdapter redisSetAdapter;

    /**
     * Passed to expire as seconds: 7776000 / 86400 = 90 days.
     */
    private static final long EXPIRE_SEC = 7776000;
    @Override
    protected ReturnT<String> service(String param) {
        log.info("定时任务开始执行: 每天将前一天被访问过的短链失效时间延长");
        // The job fires at 00:05, so going back one day targets the day that has just ended.
        Date yesterday = DateUtils.addField(new Date(), Calendar.DATE, -1);
        KeyGenerator key = ShortUrlRedisKey.SHORT_URL_HIT_KEY.copy().appendKey(DateUtils.formatDate(yesterday));
        Set<String> hotKeys = redisSetAdapter.getAllMembers(key, String.class);
        hotKeys.forEach(shortKey -> {
            try {
                if (log.isDebugEnabled()) {
                    log.debug("缓存key: {} 昨日被访问过，延迟失效", shortKey);
                }
                // Only the expiry of the stored short-URL entry is touched, keyed by the same
                // short key that was recorded in the hit set.
                redisStringAdapter.expire(ShortUrlRedisKey.SHORT_URL.copy().appendKey(shortKey), EXPIRE_SEC);
            } catch (Exception e) {
                log.error("缓存key: {} 延迟时间时间失败", shortKey, e);
            }
        });
        // The set is removed even when some renewals failed, so failed keys are not retried on the
        // next run.
        redisSetAdapter.remove(key);
        log.info("定时任务结束执行: 每天将前一天被访问过的短链失效时间延长");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "HitedShortKeyRenewalTask";
    }

    @Override
    public String cron() {
        // Quartz-style cron: second 0, minute 5, hour 0, every day.
        return "0 5 0 * * ?";
    }

    @Override
    public String description() {
        return "每天将前一天被访问过的短链失效时间延长";
    }
}
