/*
 * Each call pops at most one share record from the Redis videoShareQueue list and stores it with a
 * fresh sequence id and the current time. It then raises the shared video's share count by one, so
 * draining the queue depends on how often the job runs.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.domain.VideoMapper;
import com.zennerix.localnews.quartz.domain.VideoShareMapper;
import com.zennerix.localnews.quartz.service.VideoShareService;
import com.zennerix.localnews.quartz.vo.Video;
import com.zennerix.localnews.quartz.vo.VideoShare;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 视频分享记录服务
 */
@Service
public class VideoShareServiceImpl extends BaseService implements VideoShareService {

  @Autowired
  private RedisListAdapter redisListAdapter;
  @Autowired
  private VideoShareMapper videoShareMapper;
  @Autowired
  private VideoMapper videoMapper;

  @Override
  public void videoShareConsume() {
    KeyGenerator keyGenerator = RedisConfig.VIDEO_QUEUE.copy().setKey("videoShareQueue");
    VideoShare videoShare = redisListAdapter.rightPop(keyGenerator, VideoShare.class);
    // A null pop means nothing to consume, and the call does nothing.
    if (null != videoShare) {
      //记录分享日志
      videoShare.setId(nextSequence());
      videoShare.setAddTime(new Date());
      videoShareMapper.insertSelective(videoShare);

      //视频表分享次数+1
      Video video = videoMapper.selectByPrimaryKey(videoShare.getVideoId());
      // A share for a video that no longer exists is still logged, but no count is changed.
      if (null != video) {
        // A new Video holding only the id and shareCount lets the selective update write just that
        // column.
        Video videoUp = new Video();
        videoUp.setId(videoShare.getVideoId());
        videoUp.setShareCount(video.getShareCount() + 1);
        videoMapper.updateByPrimaryKeySelective(videoUp);
      }
    }
  }
}
