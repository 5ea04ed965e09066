package com.zennerix.localnews.quartz.service;

/**
 * 视频观看时长与日志记录服务
 */
public interface VideoViewService {

  /**
   * 记录视频观看时长与日志
   */
  void videoViewConsume();
}
