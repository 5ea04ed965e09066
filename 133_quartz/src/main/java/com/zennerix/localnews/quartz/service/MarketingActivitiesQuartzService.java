/*
 * Declares one no-argument publish operation for a scheduled job.
 */
package com.zennerix.localnews.quartz.service;

public interface MarketingActivitiesQuartzService {
    void publish();
}
