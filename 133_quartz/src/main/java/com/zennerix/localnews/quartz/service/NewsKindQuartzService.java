package com.zennerix.localnews.quartz.service;

/**
 * 新闻定时任务服务
 */
public interface NewsKindQuartzService {

  /**
   * 同步我的分类表数据到数据库
   */
  void syncMykindToData();
}
