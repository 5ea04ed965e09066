/*
 * Calculate-group task that calls VideoViewService.videoViewConsume every five seconds.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.VideoViewService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

@Component
public class VideoViewConsumeTask extends AbstractTask {

    @Resource
    private VideoViewService videoViewService;

    public VideoViewConsumeTask() {
        super("视频阅读记录消费",
                CALCULATE,
                "*/5 * * * * ?",
                "每5秒钟消费一次");
    }

    @Override
    protected Message service() {
        videoViewService.videoViewConsume();
        return Message.build(true);
    }
}
