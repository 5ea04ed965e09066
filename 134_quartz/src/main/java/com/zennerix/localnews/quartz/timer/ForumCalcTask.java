/*
 * Runs the forum participant count calculation on a fixed schedule, wrapping the newsQuartzService
 * call in begin and end log lines and reporting success once the call returns.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsQuartzService;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("quartzForumCalcTask")
public class ForumCalcTask extends AbstractTask{

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private NewsQuartzService newsQuartzService;

    public ForumCalcTask() {
        // The Quartz cron fires at second 0 of minutes 0, 10, 20, 30, 40 and 50 of every hour; the
        // trailing * is the optional year field.
        super("社区相关计算", "calculate", "0 0/10 * * * ? *", "每十分钟消费一次");
    }

    @Override
    protected Message service() {

        logger.info(".....................................社区相关计算 begin...................................");

        newsQuartzService.calcParticipantsNum();

        logger.info(".....................................社区相关计算 end.....................................");

        return Message.build(true);
    }
}
