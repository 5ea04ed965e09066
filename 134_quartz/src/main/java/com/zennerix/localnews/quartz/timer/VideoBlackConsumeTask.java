/*
 * Calculate-group task that calls VideoBlackService.videoBlackConsume every five seconds.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.VideoBlackService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

@Component
public class VideoBlackConsumeTask extends AbstractTask {

    @Resource
    private VideoBlackService videoBlackService;

    public VideoBlackConsumeTask() {
        super("视频屏蔽记录消费",
                CALCULATE,
                "*/5 * * * * ?",
                "每5秒钟消费一次");
    }

    @Override
    protected Message service() {
        videoBlackService.videoBlackConsume();
        return Message.build(true);
    }
}
