/*
 * Calculate-group task that calls VideoShareService.videoShareConsume every five seconds.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.service.VideoShareService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

@Component
public class VideoShareConsumeTask extends AbstractTask {

    @Resource
    private VideoShareService videoShareService;

    public VideoShareConsumeTask() {
        super("视频分享记录消费",
                CALCULATE,
                "*/5 * * * * ?",
                "每5秒钟消费一次");
    }

    @Override
    protected Message service() {
        videoShareService.videoShareConsume();
        return Message.build(true);
    }
}
