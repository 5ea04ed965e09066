package com.zennerix.localnews.quartz.service;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.quartz.param.MonitorTaskBuildParam;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.quartz.vo.QuartzLogBean;

/**
 * Stores one scheduler run record (returns the mapper's row count) and schedules or removes the news
 * monitor tasks, one per monitor index.
 */
public interface QuartzService {

  /**
   * 保存调度日志
   * @param record
   * @return
   */
  int save(QuartzLogBean record);

  /**
   * 创建新闻监控定时任务：每天在指标的触发小时执行，任务以指标ID为键
   * @param param 任务参数
   * @return 是否已创建
   */
  boolean addMonitor(MonitorTaskBuildParam param);

  /**
   * 取消新闻监控定时任务
   * @param indexId 监控指标ID
   * @return 是否有任务被删除
   */
  boolean removeMonitor(Long indexId);

  boolean addPublish(PublishNewsBuildParam param);

  /**
   * 创建帖子优质头条通知任务：在推荐时间执行一次，任务以帖子ID为键
   * @param param 任务参数
   * @return 是否已创建
   */
  boolean addOptimizationNotice(OptimizationNoticeParam param);

  /**
   * 取消帖子优质头条通知任务
   * @param postId 帖子ID
   * @return 是否有任务被删除
   */
  boolean removeOptimizationNotice(Long postId);
}
