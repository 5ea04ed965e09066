/*
 * Runs every minute at second 10 and rewrites post video addresses using finished transcode
 * records kept in two Redis lists. Each run first drains the execution list and sends the whole
 * batch to the news service in one call. It then moves every record from the pending list into the
 * execution list, so a record queued now is processed on the following run.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.integration.NewsIntegrationService;
import com.zennerix.localnews.quartz.vo.TranscodeMap;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 定时从redis队列中获取转码完成的视频列表进行视频地址替换
 */
@Component("quartzVideoTranscodeReplaceTask")
public class VideoTranscodeReplaceTask extends AbstractTask {

    @Resource(name = "quartzNewsIntegrationService")
    private NewsIntegrationService newsIntegrationService;
    @Resource
    private RedisListAdapter redisListAdapter;

    public VideoTranscodeReplaceTask() {
        super("视频转码地址定时替换任务", "calculate", "10 0/1 * * * ? ", "每分钟消费一次");
    }

    @Override
    public Message service() {
        logger.info(".....................................视频转码地址定时替换 begin...................................");
        // 从执行队列中取出所有待执行的转码任务信息
        List<TranscodeMap> transcodeMapList = new ArrayList<TranscodeMap>();
        // The size is read once, so only that many items are popped, and anything pushed during
        // the loop waits for a later run.
        Long size = redisListAdapter.size(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC);
        while (size != null && size > 0) {
            TranscodeMap transcodeMap = redisListAdapter.rightPop(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC,
                    TranscodeMap.class);
            transcodeMapList.add(transcodeMap);
            size--;
        }

        // 调用接口批量替换视频地址
        if (CollectionUtils.isNotEmpty(transcodeMapList)) {
            logger.info("开始处理转码替换地址，共[{}]条数据", transcodeMapList.size());
            try {
                newsIntegrationService.batchUpdatePostVideo(transcodeMapList);
            } catch (RuntimeException e) {
                // 调用失败时将已取出的转码任务信息放回执行队列，等待下次执行
                for (TranscodeMap transcodeMap : transcodeMapList) {
                    // Pushing back on the left side of a right-popped list keeps the order. For A,
                    // B, C the list becomes [C,B,A], and A is popped first again.
                    redisListAdapter.leftPush(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC, transcodeMap);
                }
                // Rethrowing skips the transfer step below, so pending records stay in their own
                // list until the next run.
                throw e;
            }
        }

        // 将待处理的转码任务信息转移到执行队列
        size = redisListAdapter.size(RedisConfig.VIDEO_TRANSCODE_MAP);
        while (size != null && size > 0) {
            TranscodeMap transcodeMap = redisListAdapter.rightPop(RedisConfig.VIDEO_TRANSCODE_MAP, TranscodeMap.class);
            redisListAdapter.leftPush(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC, transcodeMap);
            size--;
        }

        logger.info(".....................................视频转码地址定时替换 end...................................");
        return Message.build(true);
    }
}
