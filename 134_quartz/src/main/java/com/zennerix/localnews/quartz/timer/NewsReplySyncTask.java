/*
 * Every five minutes, logs the scan, hands the reply status update to NewsReplyService, and
 * reports success once that call returns.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsReplyService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 扫描新闻评论表，更新评论状态
 */
@Component("quartzNewsReplySyncTask")
public class NewsReplySyncTask extends AbstractTask {

    @Autowired
    private NewsReplyService newsReplyService;

    public NewsReplySyncTask() {
        // Cron fields: second 0 of every fifth minute, starting at minute 0, in every hour.
        super("扫描新闻评论表", "push", "0 0/5 * * * ?", "每五分钟消费一次");
    }

    @Override
    protected Message service() {
        logger.info("扫描新闻评论表");
        newsReplyService.updateNewsReplyStatus();
        return Message.build(true);
    }
}
