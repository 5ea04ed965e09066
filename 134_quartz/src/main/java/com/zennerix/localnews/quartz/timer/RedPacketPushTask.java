/*
 * Triggers the red packet message push once a day by calling RedPacketQuartzService, and reports
 * success when the call returns.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.RedPacketQuartzService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 定时推送红包领取消息
 */
@Component
public class RedPacketPushTask extends AbstractTask {

    @Autowired
    private RedPacketQuartzService redPacketQuartzService;

    public RedPacketPushTask() {
        // Fires daily at 11:00:00; which packets were approved the day before is decided inside
        // pushMessage.
        super("红包信息推送", "push", "0 0 11 * * ?", "红包审核通过后第二天的11点推送红包领取消息");
    }

    @Override
    protected Message service() {
        redPacketQuartzService.pushMessage();
        return Message.build(true);
    }
}
