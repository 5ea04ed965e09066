/*
 * Declares createNextTable, which AbstractSplitTablePerMonthService implements by preparing next
 * month's table.
 */
package com.zennerix.localnews.quartz.service;

public interface PayFlowQuartzService {

  /**
   * 创建下一张表
   */
  void createNextTable();

}
