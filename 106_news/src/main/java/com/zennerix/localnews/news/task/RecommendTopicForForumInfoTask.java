/*
 * Reads the field names of the Redis hash under the FORUM_LIMITNUM_TOPIC_NEW key. Each name is
 * split on "#" into a topic id and a second part, and TopicForumService is asked to load forum
 * info for that pair. Names without a "#" are logged and skipped.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.recommend.TopicForumService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class RecommendTopicForForumInfoTask extends AbstractCronXxlJob {
    private static final Logger log = LoggerFactory.getLogger(RecommendTopicForForumInfoTask.class);

    @Resource
    private TopicForumService topicForumService;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;


    @Override
    public String cron() {
        return "0 /20 * * * ? ";
    }

    private KeyGenerator buildKey() {
        return RedisConfig.FORUM_LIMITNUM_TOPIC_NEW.copy();
    }

    @Override
    public void executeLogic() {
        Set<String> topicIdStr = redisHashMapAdapter.keys(this.buildKey());
        topicIdStr.forEach(idStr -> {
            // The field format is "<topicId>#<rest>", so "12#abc" gives topic 12 and "abc".
            // Segments after the second are ignored. A non-numeric first part makes parseLong
            // throw, which stops the forEach and the run.
            String[] idStrInfos = idStr.split("#");
            if (idStrInfos.length >= 2) {
                topicForumService.loadForumInfosByTopicId(Long.parseLong(idStrInfos[0]), idStrInfos[1]);
            } else {
                log.error("帖子信息流中插入话题时的帖子图片信息, 缓存帖子信息不合法：{}", idStr);
            }
        });
    }

    @Override
    public String jobDesc() {
        return "同步插入推荐话题帖子图片内容";
    }

    @Override
    public String author() {
        return "张明";
    }
}
