/*
 * Calculate-group task that calls NewsPoolservice.fillNewsPool once an hour.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsPoolservice;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

/**
 * 新闻缓冲池填充
 */
@Component
public class NewsPoolFillingTask extends AbstractTask {

    @Resource
    private NewsPoolservice newsPoolservice;

    public NewsPoolFillingTask() {
        // Cron 0 0 0/1 * * ? *: second 0 and minute 0, with hours starting at 0 and stepping by 1
        // in any year, so it fires at the top of every hour.
        super("新闻推荐缓冲池",
                CALCULATE,
                "0 0 0/1 * * ? *",
                "每一小时消费一次");
    }

    @Override
    protected Message service() {
        newsPoolservice.fillNewsPool();
        return Message.build(true);
    }
}
