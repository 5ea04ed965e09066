/*
 * Every minute it applies transcoded video addresses to posts using two Redis lists. Records
 * waiting in the exec list are popped and sent in one batch to batchUpdatePostVideo, then
 * everything in the intake list is moved into the exec list. An entry therefore reaches posts on
 * the run after the one that first moves it.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.service.ForumPostFacadeService;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 视频转码地址定时替换任务
 */
@Component
public class VideoTranscodeReplaceTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(VideoTranscodeReplaceTask.class);

    @Resource
    private ForumPostFacadeService forumPostFacadeService;

    @Resource
    private RedisListAdapter redisListAdapter;

    @SuppressWarnings("Duplicates")
    @Override
    protected ReturnT<String> service(String param) {
        log.info(".....................................视频转码地址定时替换 begin...................................");

        List<TranscodeMap> transcodeMapList = new ArrayList<>();
        // 获取待处理队列中的数据
        Long size = redisListAdapter.size(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC);
        while (size != null && size > 0) {
            TranscodeMap transcodeMap = redisListAdapter.rightPop(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC, TranscodeMap.class);
            transcodeMapList.add(transcodeMap);
            size--;
        }

        // 更新帖子中的地址
        if (CollectionUtils.isNotEmpty(transcodeMapList)) {
            log.info("开始处理转码替换地址，共[{}]条数据", transcodeMapList.size());
            forumPostFacadeService.batchUpdatePostVideo(transcodeMapList);
        }

        // 将队列中的数据移入待处理队列，在下次执行时处理
        size = redisListAdapter.size(RedisConfig.VIDEO_TRANSCODE_MAP);
        while (size != null && size > 0) {
            // Popping from the right and pushing on the left keeps entries in order: intake [a, b,
            // c] becomes exec [a, b, c], which the next run pops from the right.
            TranscodeMap transcodeMap = redisListAdapter.rightPop(RedisConfig.VIDEO_TRANSCODE_MAP, TranscodeMap.class);
            redisListAdapter.leftPush(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC, transcodeMap);
            size--;
        }

        log.info(".....................................视频转码地址定时替换 end...................................");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "videoTranscodeReplaceTask";
    }

    @Override
    public String cron() {
        // Fires at second 10 of every minute.
        return "10 0/1 * * * ? ";
    }

    @Override
    public String description() {
        return "视频转码地址定时替换任务";
    }
}
