/*
 * Crawled news is pulled from spider_news through the shared incremental loop, keyed by modify
 * time. Separately, news waiting for release is published once its time comes. Each record goes
 * through the processer chain.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.service.NewsSyncService;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.second.dao.SpiderNewsMapper;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.spider.SpiderNews;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewsSyncServiceImpl extends SpiderSyncSupport<SpiderNews> implements NewsSyncService {

    private static final String SPIDER_NEWS_TABLE = "spider_news";

    @Autowired
    private SpiderNewsMapper spiderNewsMapper;

    @Autowired
    private NewsMapper newsMapper;

    @Override
    public synchronized void syncNews() {
        // The loader passes 0L and the table name along with the cursor, and the modifyTime of a
        // page's last record becomes the next cursor.
        syncAfter(RedisKey.SPIDER_NEWS_SYNC, limitTime -> spiderNewsMapper.listForSync(0L, SPIDER_NEWS_TABLE, limitTime),
                SpiderNews::getModifyTime);
    }

    /**
     * 待发布(-1)的新闻到了发布时间后置为可用(1), 经处理器链更新并进入推荐池.
     */
    @Override
    public synchronized void newsPublishSync() {
        List<News> list = newsMapper.listNews(0L, (byte) -1);
        Date now = new Date();
        for (News news : list) {
            // News with no publish time counts as due, and so does a publish time equal to now,
            // because it is not after now.
            if (news.getPublishTime() != null && news.getPublishTime().after(now)) {
                continue;
            }
            // The status is set on the object before the chain runs, so the processers see the
            // news as available.
            news.setStatus((byte) 1);
            ProcesserContext<News> context = new ProcesserContext<>();
            context.setData(news);
            processerChain.process(context);
            logger.info("待发布新闻[{}]已发布", news.getId());
        }
    }
}
