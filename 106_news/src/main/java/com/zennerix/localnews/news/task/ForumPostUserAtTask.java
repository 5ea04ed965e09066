/*
 * Every ten seconds, scans a Redis hash of post ids mapped to scheduled times. For each post whose
 * time has passed, it runs ForumPostContentService.afterUp and then deletes that entry, so each
 * post is handled once.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.post.ForumPostContentService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ForumPostUserAtTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(ForumPostUserAtTask.class);
    private ForumPostContentService forumPostContentService;
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    protected void executeLogic() {
        Map<String, Date> entries = redisHashMapAdapter.entries(RedisCacheKey.WAIT_PUSH_POST, Date.class);
        // The time is captured once, so every entry in a run is compared against the same instant.
        Date now = new Date();
        for (Map.Entry<String, Date> stringDateEntry : entries.entrySet()) {
            if (DateUtils.before(stringDateEntry.getValue(), now)) {
                // afterUp runs before the removal. If it throws, the entry stays in the hash and
                // the run ends, so that post and the entries after it wait for the next run.
                forumPostContentService.afterUp(Long.valueOf(stringDateEntry.getKey()));
                redisHashMapAdapter.remove(RedisCacheKey.WAIT_PUSH_POST, stringDateEntry.getKey());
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
        return "定时发布帖子的@用户定时任务";
    }

    @Override
    public String author() {
        return "张明";
    }

    /**
     * Spring supplies both beans through this constructor when it creates the component.
     */
    public ForumPostUserAtTask(ForumPostContentService forumPostContentService, RedisHashMapAdapter redisHashMapAdapter) {
        this.forumPostContentService = forumPostContentService;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
