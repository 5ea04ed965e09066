package com.zennerix.localnews.quartz.service;

/**
 * 新闻定时任务服务
 */
public interface NewsQuartzService {

  /**
   * 热词抓取服务
   */
  void createHotword();

  /**
   * 唤醒消息发送
   */
  void execWakeup();

  /**
   * 定时发布
   */
  void publish();
  
  /**
   * 将过期的热点新闻下线
   *
   */
  void hotExpire();

  /**
   * 社区话题参与人数计算
   */
  void calcParticipantsNum();
}
