/*
 * Every two hours it refreshes the hot-post data. It takes each area code already stored as a
 * field of the hot-post Redis hash and asks HotPostService to reload that area from the database.
 * Area codes not yet in the hash are not loaded here.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.post.HotPostService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 同步热门贴数据到redis
 *
 */
@Component
public class SyncHotForumTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(SyncHotForumTask.class);

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private HotPostService forumPostService;

    @Override
    protected ReturnT<String> service(String param) {
        //按热门贴hash中已有的区域码，逐个从数据库重新加载
        KeyGenerator hotForumKey = RedisConfig.FORUM_HOT_LIST.copy();
        redisHashMapAdapter.keys(hotForumKey)
                .forEach(areaCode -> forumPostService.loadFromDb(areaCode));
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "syncHotForumTask";
    }

    @Override
    public String cron() {
        // Fires at second 0 of minute 0 in hours 0, 2, 4 and so on.
        return "0 0 0/2 * * ?";
    }

    @Override
    public String description() {
        return "同步热门贴";
    }
}
