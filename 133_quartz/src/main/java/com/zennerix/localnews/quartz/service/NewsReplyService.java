package com.zennerix.localnews.quartz.service;

/**
 * 新闻评论定时任务服务
 */
public interface NewsReplyService {

    /**
     * 扫描新闻评论表，更新评论状态
     */
    void updateNewsReplyStatus();
}
