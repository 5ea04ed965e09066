package com.zennerix.localnews.service;

/**
 * 爬虫新闻同步.
 */
public interface NewsSyncService {

    /** 同步爬虫新闻 */
    void syncNews();

    /** 发布到时的待发布新闻 */
    void newsPublishSync();
}
