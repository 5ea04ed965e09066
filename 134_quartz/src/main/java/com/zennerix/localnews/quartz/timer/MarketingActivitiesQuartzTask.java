/*
 * Refresh-group task that calls MarketingActivitiesQuartzService.publish every five minutes,
 * writing a begin line to the log before the call and an end line after it.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.MarketingActivitiesQuartzService;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.REFRESH;

/**
 * 活动定时发布
 */
@Component
public class MarketingActivitiesQuartzTask extends AbstractTask {

    /**
     * Logger named after the runtime class and private to this class.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private MarketingActivitiesQuartzService marketingActivitiesQuartzService;

    public MarketingActivitiesQuartzTask() {
        // 0/5 in the minute field fires at :00, :05 and so on up to :55 of every hour.
        super("活动定时发布",
                REFRESH,
                "0 0/5 * * * ?",
                "营销活动定时发布");
    }

    @Override
    protected Message service() {
        logger.info(".....................................活动定时发布 begin.....................................");
        // The end line is logged only if publish returns normally; if it throws, the exception
        // skips that line and leaves service().
        marketingActivitiesQuartzService.publish();
        logger.info(".....................................活动定时发布 end.....................................");
        return Message.build(true);
    }
}
