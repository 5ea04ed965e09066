/*
 * Every twenty minutes, at second 0 of minutes 0, 20 and 40, delegates to
 * ForumTopicService.reloadCache; the class keeps no state.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * @description: 定期刷新话题缓存
 */
@Component
public class RefreshTopicCacheTask extends AbstractCronXxlJob {

    @Resource
    private ForumTopicService forumTopicService;

    @Override
    protected void executeLogic() {
        forumTopicService.reloadCache();
    }

    @Override
    public String cron() {
        return "0 0/20 * * * ? ";
    }

    @Override
    public String jobDesc() {
        return "定期刷新话题的缓存数据";
    }

    @Override
    public String author() {
        return "张明";
    }
}
