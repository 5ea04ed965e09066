/*
 * Contract for the scheduled job that pays out share rewards.
 */
package com.zennerix.localnews.user.service;

public interface AwardShareRewardService {
    /**
     * 发放前一天的转发奖励
     */
    void quartzAwardShareReward();
}
