/*
 * This callback task runs the content service's afterUp step for a scheduled post's @-mentioned
 * users when the scheduler fires it. Its task name is built from the post id by generateTaskName.
 * Failures are logged with the parameter and reported as FAIL instead of being rethrown.
 */
package com.zennerix.localnews.news.task;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.param.ForumPostUserAtParam;
import com.zennerix.localnews.news.service.ForumPostContentService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时发布帖子的通知@用户持久化任务
 */
@Component
public class ForumPostUserAtTask extends AbstractTaskCallback<ForumPostUserAtParam> {
    private static final Logger log = LoggerFactory.getLogger(ForumPostUserAtTask.class);

    /**
     * Filled lazily by getForumPostContentService from the Spring context rather than by
     * injection, and stays null until the first run.
     */
    private ForumPostContentService forumPostContentService;

    @Override
    protected ReturnT<String> service(ForumPostUserAtParam param) {
        log.info("定时发布帖子的@用户定时任务, param: {}", JSON.toJSONString(param));

        try {
            getForumPostContentService().afterUp(param);
        } catch (Exception e) {
            log.error("定时发布帖子的@用户定时任务出现错误, param: {} ", JSON.toJSONString(param), e);
            return ReturnT.FAIL;
        }

        return ReturnT.SUCCESS;
    }

    private ForumPostContentService getForumPostContentService() {
        if (Objects.isNull(forumPostContentService)) {
            forumPostContentService = SpringContextHolder.getBean(ForumPostContentService.class);
        }

        return forumPostContentService;
    }

    public static String generateTaskName(Long postId) {
        // E.g. postId 42 yields the prefix followed by _42, and a null id yields _null.
        return "定时发布帖子的@用户定时任务_" + postId;
    }
}
