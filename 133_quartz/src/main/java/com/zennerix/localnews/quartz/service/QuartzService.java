package com.zennerix.localnews.quartz.service;

import com.zennerix.localnews.quartz.vo.QuartzLogBean;

/**
 * Stores one scheduler run record; returns the mapper's row count.
 */
public interface QuartzService {

  /**
   * 保存调度日志
   * @param record
   * @return
   */
  int save(QuartzLogBean record);
}
