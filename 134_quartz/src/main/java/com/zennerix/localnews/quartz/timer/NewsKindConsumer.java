/*
 * Calculate-group task that runs NewsKindQuartzService.syncMykindToData every five minutes; it is
 * registered under the explicit bean name quartzNewsKindConsumer instead of Spring's default
 * newsKindConsumer.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsKindQuartzService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

/**
 * 用户新闻频道同步
 */
@Component("quartzNewsKindConsumer")
public class NewsKindConsumer extends AbstractTask {

    @Autowired
    private NewsKindQuartzService newsKindQuartzService;

    public NewsKindConsumer() {
        // Seven-field cron with year *; it fires at every fifth minute, from :00 through :55.
        super("用户新闻频道同步",
                CALCULATE,
                "0 0/5 * * * ? *",
                "每五分钟消费一次");
    }


    @Override
    protected Message service() {
        newsKindQuartzService.syncMykindToData();
        return Message.build(true);
    }

}
