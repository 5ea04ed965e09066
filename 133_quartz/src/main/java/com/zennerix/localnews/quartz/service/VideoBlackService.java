/*
 * Declares a single no-argument consume operation with no result.
 */
package com.zennerix.localnews.quartz.service;

/**
 * 视频系列请求黑名单统计
 */
public interface VideoBlackService {

  void videoBlackConsume();

}
