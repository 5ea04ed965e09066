/*
 * Declares a service contract that saves one QuartzLogBean and returns an int.
 */
package com.zennerix.localnews.quartz.service;

import com.zennerix.localnews.quartz.vo.QuartzLogBean;

public interface QuartzLogService {

    int save(QuartzLogBean logBean);
}
