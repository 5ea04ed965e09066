package com.zennerix.localnews.quartz.service;

/**
 * 视频分享记录服务
 */
public interface VideoShareService {

  /**
   * 视频分享记录
   */
  void videoShareConsume();
}
