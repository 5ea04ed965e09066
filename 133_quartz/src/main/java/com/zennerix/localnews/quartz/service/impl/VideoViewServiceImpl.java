/*
 * Handles at most one queued view record per call. It pops the record from the right end of the
 * list key videoViewQueue under the video queue namespace, saves it with a new id and add time,
 * then raises the video's view count by one. Nothing happens when the queue is empty. A record for
 * a missing video is still saved, with no count change.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.domain.VideoViewMapper;
import com.zennerix.localnews.quartz.domain.VideoMapper;
import com.zennerix.localnews.quartz.service.VideoViewService;
import com.zennerix.localnews.quartz.vo.Video;
import com.zennerix.localnews.quartz.vo.VideoView;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 视频View记录服务：每次从队列取出一条记录，记录日志并累加视频的计数
 */
@Service
public class VideoViewServiceImpl extends BaseService implements VideoViewService {

  @Autowired
  private RedisListAdapter redisListAdapter;
  @Autowired
  private VideoViewMapper videoViewMapper;
  @Autowired
  private VideoMapper videoMapper;

  @Override
  public void videoViewConsume() {
    KeyGenerator keyGenerator = RedisConfig.VIDEO_QUEUE.copy().setKey("videoViewQueue");
    VideoView videoView = redisListAdapter.rightPop(keyGenerator, VideoView.class);
    if (null != videoView) {
      videoView.setId(nextSequence());
      videoView.setAddTime(new Date());
      // The view record is saved first, independent of whether the video lookup below finds
      // anything.
      videoViewMapper.insertSelective(videoView);

      Video video = videoMapper.selectByPrimaryKey(videoView.getVideoId());
      if (null != video) {
        // Only the id and the new view count are set on the update object.
        Video videoUp = new Video();
        videoUp.setId(videoView.getVideoId());
        // A null view count counts as 0, so the first view sets it to 1; a count of 41 becomes 42.
        videoUp.setViewCount((video.getViewCount() == null ? 0 : video.getViewCount()) + 1);
        videoMapper.updateByPrimaryKeySelective(videoUp);
      }
    }
  }
}
