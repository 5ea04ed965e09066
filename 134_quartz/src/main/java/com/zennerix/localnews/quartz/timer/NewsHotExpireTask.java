/*
 * Calculate-group task that calls NewsQuartzService.hotExpire every five minutes, between a begin
 * log line and an end log line.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsQuartzService;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

@Component
public class NewsHotExpireTask extends AbstractTask {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private NewsQuartzService newsQuartzService;

    public NewsHotExpireTask() {
        // This cron has seven fields; the trailing * is Quartz's optional year field (any year),
        // so it fires exactly as 0 0/5 * * * ? does, every fifth minute on the minute.
        super("运营热标签设置过期失效",
                CALCULATE,
                "0 0/5 * * * ? *",
                "每五分钟消费一次");
    }

    @Override
    protected Message service() {
        logger.info(".....................................运营热标签设置过期失效 begin.....................................");
        // There is no catch here, so if hotExpire fails the log shows the begin line without a
        // matching end line.
        newsQuartzService.hotExpire();
        logger.info(".....................................运营热标签设置过期失效 end.....................................");

        return Message.build(true);
    }
}
