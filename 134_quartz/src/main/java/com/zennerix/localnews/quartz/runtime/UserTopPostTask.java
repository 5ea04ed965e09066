/*
 * Ends a user's post pinning when its one-off job fires. run takes a UserTopPostBuildParam from
 * the "parameter" entry; only its user id drives the work, and the post id is only logged. The
 * cleaner reads the user's Redis list stored under the forum recommended key plus the user id and
 * "top", and drops entries added more than 55 minutes ago. It then deletes the key and pushes the
 * remaining entries back. A missing parameter map still reports success.
 */
package com.zennerix.localnews.quartz.runtime;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.integration.NewsIntegrationService;
import com.zennerix.localnews.quartz.param.UserTopPostBuildParam;
import com.zennerix.localnews.quartz.vo.ForumTopPost;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 用户置顶定时器
 */
@Component
public class UserTopPostTask extends AbstractRuntimeJob {

    private Logger logger =  LoggerFactory.getLogger(this.getClass());
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private RedisListAdapter redisListAdapter;

    @Autowired
    private NewsIntegrationService newsIntegrationService;

    public UserTopPostTask() {
        super("userTopPostClean", "once");
        super.setCount(0);
    }

    @Override
    protected Message run() {
        logger.debug("定时清理用户帖子置顶开始执行:", JSON.toJSONString(this));
        Map<String, Object> paramMap = this.getParam();
        logger.debug(JSON.toJSONString(paramMap));
        if (null != paramMap) {
            UserTopPostBuildParam param = (UserTopPostBuildParam) this.getParam()
                    .get("parameter");
            Long postId = param.getPostId();
            Long userId = param.getUserId();
            // 清理用户置顶
            clearRedisCacheOfUserTopNewsList(userId);
            logger.info("id为{}的帖子取消用户置顶成功",postId);
            return Message.build(true);
        }
        return Message.build(true);
    }


    /**
     * 清理用户在一个小时以前发布的帖子的置顶情况
     */
    private void clearRedisCacheOfUserTopNewsList(Long userId) {
        KeyGenerator postUserTop = RedisConfig.FORUM_RECOMMENDED.copy()
                .appendKey(userId)
                .appendKey("top");
        // A list of length zero needs no rewrite, so the method returns before touching the key.
        Long size = redisListAdapter.size(postUserTop);
        if (size == 0) {
            return;
        }
        // Reads the list up to index size - 1, its last element, so every entry is loaded before
        // filtering.
        List<ForumTopPost> forumTopPostList = redisListAdapter.leftIndex(postUserTop, size - 1, ForumTopPost.class);
        logger.debug("[clearRedisCacheOfUserTopNewsList] 得到用户在一个小时以内发的帖子:{}",JSONObject.toJSONString(forumTopPostList));
        // One timestamp serves every entry. 3,300,000 ms is 55 minutes, so for a run at 11:00 a
        // post added at 10:04 (56 minutes ago) is dropped and one added at 10:06 (54 minutes ago)
        // stays.
        long currentTime = System.currentTimeMillis();
        // 移除超过55分钟发的帖子
        forumTopPostList.removeIf(e-> currentTime - e.getAddTime().getTime() > 3300000L);
        // 移除原来的缓存
        redisListAdapter.remove(postUserTop);
        // The key has already been deleted here, so the push below rebuilds the list from the
        // surviving entries alone, in their original order, rather than appending them to the old
        // entries.
        logger.debug("[clearRedisCacheOfUserTopNewsList] 取消用户在一个小时以前发的帖子置顶:{}",JSONObject.toJSONString(forumTopPostList));
        // 保存剩余的帖子
        redisListAdapter.rightPush(postUserTop, forumTopPostList.toArray(new ForumTopPost[0]));
    }

}
