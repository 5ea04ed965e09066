/*
 * On its schedule it reads the field names of the Redis hash at the FORUM_LIMITNUM_TOPIC key,
 * treats each as a topic id, and asks the topic forum service to reload that topic's forum info.
 * Only topics already present as fields in that hash are refreshed.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.service.TopicForumService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 同步插入推荐话题
 */
@Component
public class RecommendTopicForForumInfoTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(RecommendTopicForForumInfoTask.class);

    @Resource
    private TopicForumService topicForumService;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;

    @Override
    protected ReturnT<String> service(String param) {
        // 更新操作
        Set<String> topicIdStr = redisHashMapAdapter.keys(buildKey());
        // Each field name must parse as a long. A non-numeric one throws NumberFormatException out
        // of forEach, and the remaining topics are not loaded in that run.
        topicIdStr.forEach(idStr -> topicForumService.loadForumInfosByTopicId(Long.parseLong(idStr)));
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "syncRecommendTopicForumTask";
    }

    @Override
    public String cron() {
        return "0 /20 * * * ? ";
    }

    @Override
    public String description() {
        return "同步插入推荐话题帖子图片内容";
    }

    private KeyGenerator buildKey() {
        return RedisConfig.FORUM_LIMITNUM_TOPIC.copy();
    }
}
