/*
 * Handles at most one queued black record per call. It pops the record from the right end of the
 * list key videoBlackQueue under the video queue namespace, stores it with a new id and add time,
 * then raises the video's black count by one. An empty queue makes the call do nothing. A record
 * whose video is not found is still stored, but no count changes.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.domain.VideoBlackMapper;
import com.zennerix.localnews.quartz.domain.VideoMapper;
import com.zennerix.localnews.quartz.service.VideoBlackService;
import com.zennerix.localnews.quartz.vo.Video;
import com.zennerix.localnews.quartz.vo.VideoBlack;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 视频Black记录服务：每次从队列取出一条记录，记录日志并累加视频的计数
 */
@Service
public class VideoBlackServiceImpl extends BaseService implements VideoBlackService {

  @Autowired
  private RedisListAdapter redisListAdapter;
  @Autowired
  private VideoBlackMapper videoBlackMapper;
  @Autowired
  private VideoMapper videoMapper;

  @Override
  public void videoBlackConsume() {
    KeyGenerator keyGenerator = RedisConfig.VIDEO_QUEUE.copy().setKey("videoBlackQueue");
    VideoBlack videoBlack = redisListAdapter.rightPop(keyGenerator, VideoBlack.class);
    if (null != videoBlack) {
      videoBlack.setId(nextSequence());
      videoBlack.setAddTime(new Date());
      // The record is inserted before the video lookup, so it is stored even when the video no
      // longer exists.
      videoBlackMapper.insertSelective(videoBlack);

      Video video = videoMapper.selectByPrimaryKey(videoBlack.getVideoId());
      if (null != video) {
        // The update object carries only the id and the new black count, not the other loaded
        // columns.
        Video videoUp = new Video();
        videoUp.setId(videoBlack.getVideoId());
        // A null count is treated as 0, so the first record sets it to 1; a count of 4 becomes 5.
        videoUp.setBlackCount((video.getBlackCount() == null ? 0 : video.getBlackCount()) + 1);
        videoMapper.updateByPrimaryKeySelective(videoUp);
      }
    }
  }
}
