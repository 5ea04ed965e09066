/*
 * Every ten seconds, reads a Redis hash of post ids mapped to due times. For each entry whose time
 * has passed, it has PostLikeService refresh the like info of that single post. The job only reads
 * the hash; both dependencies come in through the constructor.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description: 用户发帖后，触发点赞
 */
@Component
public class FirstPostLikeCallback extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(FirstPostLikeCallback.class);

    private PostLikeService postLikeService;
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    protected void executeLogic() {
        // Hash keys are post ids as decimal strings and values are read as Date. A non-numeric key
        // makes Long.valueOf throw, which ends the run at that entry.
        Map<String, Date> entries = redisHashMapAdapter.entries(RedisCacheKey.WAIT_REFRESH_LIKE_POST, Date.class);
        for (Map.Entry<String, Date> stringDateEntry : entries.entrySet()) {
            // The current time is taken again for each entry rather than once per run.
            if (DateUtils.before(stringDateEntry.getValue(), new Date())) {
                if (log.isDebugEnabled()) {
                    log.debug("给[{}]提前触发点赞", stringDateEntry.getKey());
                }
                postLikeService.doRefreshLikeInfo(Long.valueOf(stringDateEntry.getKey()));
            }
        }
    }

    @Override
    public String cron() {
        // A seven-field cron with a year field that fires every ten seconds.
        return "0/10 * * * * ? *";
    }

    @Override
    public String jobDesc() {
        return "用户发帖后的30秒内触发点赞";
    }

    @Override
    public String author() {
        return "张明";
    }

    /**
     * Spring supplies both beans through this constructor when it creates the component.
     */
    public FirstPostLikeCallback(PostLikeService postLikeService, RedisHashMapAdapter redisHashMapAdapter) {
        this.postLikeService = postLikeService;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
