/*
 * Turns each crawled news record into a local news item with the inherited newsConverter and hands
 * it to the matching save, remove, modify or clear step of the base channel. Each of these four
 * entry points runs in its own transaction, which rolls back on any exception, checked ones
 * included. supports() tells callers which record type this channel takes.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.spider.SpiderNews;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Crawled news stored as local news through the NewsConverter; each write runs in one transaction.
 */
@Component
public class SpiderNewsChannelServiceImpl extends AbstractNewsDataChannelServiceImpl<SpiderNews> {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(SpiderNews data) {
        saveNews(newsConverter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(SpiderNews data) {
        remove(newsConverter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean modify(SpiderNews data) {
        return modifyNews(newsConverter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void clear(SpiderNews data) {
        clearDirtyData(newsConverter.convert(data));
    }

    @Override
    public Class<SpiderNews> supports() {
        return SpiderNews.class;
    }
}
