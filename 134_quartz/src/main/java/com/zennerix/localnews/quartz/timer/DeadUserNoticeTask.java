/*
 * Push-group task scheduled three times a day; its service() returns Message.build(true).
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.NewsQuartzService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.PUSH;

/**
 * 用户召回
 */
@Component
public class DeadUserNoticeTask extends AbstractTask {

    @Resource
    private NewsQuartzService newsService;

    public DeadUserNoticeTask() {
        // Hour field 10,14,21 fires at 10:00:00, 14:00:00 and 21:00:00 each day; the ? is there
        // because Quartz requires one of day-of-month or day-of-week to be ?.
        super("用户唤醒（推送新闻）",
                PUSH,
                "0 0 10,14,21 * * ?",
                "每小时推送一次新闻？？");
    }

    @Override
    protected Message service() {
        return Message.build(true);
    }

}
