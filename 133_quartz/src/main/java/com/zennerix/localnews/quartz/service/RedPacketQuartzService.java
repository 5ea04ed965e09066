package com.zennerix.localnews.quartz.service;

/**
 * 红包定时任务服务
 */
public interface RedPacketQuartzService {

    /**
     * 推送审核通过的红包的领取消息
     */
    void pushMessage();
}
