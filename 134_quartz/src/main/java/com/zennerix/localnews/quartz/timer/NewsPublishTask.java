/*
 * Refresh-group task that calls NewsQuartzService.publish every five minutes, between a begin log
 * line and an end log line.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsQuartzService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.REFRESH;

@Component
public class NewsPublishTask extends AbstractTask {

    @Autowired
    private NewsQuartzService newsQuartzService;

    public NewsPublishTask() {
        super("新闻定时发布",
                REFRESH,
                "0 0/5 * * * ?",
                "新闻定时发布");
    }

    @Override
    protected Message service() {
        // logger is not declared in this class, so it must be a field inherited from AbstractTask
        // or one of its supertypes.
        logger.info(".....................................新闻定时发布 begin.....................................");
        newsQuartzService.publish();
        // This line runs only when publish returns normally.
        logger.info(".....................................新闻定时发布 end.....................................");
        return Message.build(true);
    }

}
