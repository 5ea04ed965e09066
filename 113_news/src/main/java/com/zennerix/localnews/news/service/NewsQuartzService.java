/*
 * Declares the contract for news maintenance jobs, most triggered without arguments or by a news
 * id; all behaviour lives in implementations.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.vo.MonitorTaskBuildParam;

public interface NewsQuartzService {

    /**
     * Returns a boxed Integer, so implementations may return null.
     */
    Integer countNews(MonitorTaskBuildParam param);

    /*mykind数据更新到数据库*/
    void syncMykindToData();

    /*定时发布新闻*/
    void publishNews(Long newsId);

    /**
     * 过期热点任务
     */
    void expireHotNews();

    /*更新监控状态和提示消息*/
    void updateMonitorStatus(Long newsId, int status, String message);

    //扫描新闻评论
    void scanningNewsReply();

    void cleanUserTopPost();
}
