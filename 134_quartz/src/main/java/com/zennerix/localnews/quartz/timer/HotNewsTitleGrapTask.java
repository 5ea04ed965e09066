/*
 * Calculate-group task that calls NewsQuartzService.createHotword every half hour.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsQuartzService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

/**
 * 热搜词抓取
 */
@Component
public class HotNewsTitleGrapTask extends AbstractTask {
    
    @Resource
    private NewsQuartzService newsQuartzService;

    public HotNewsTitleGrapTask() {
        // 0/30 in the minute field starts at minute 0 and steps by 30, so it fires at :00 and :30
        // of every hour.
        super("热门搜索标题抓取",
                CALCULATE,
                "0 0/30 * * * ?",
                "");
    }

    @Override
    protected Message service() {
        newsQuartzService.createHotword();
        return Message.build(true);
    }
}
