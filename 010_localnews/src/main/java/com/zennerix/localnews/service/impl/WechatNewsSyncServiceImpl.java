/*
 * Crawled WeChat news is synchronized by the shared incremental loop under its own Redis key, so
 * its cursor moves independently of other sources.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.service.WechatNewsSyncService;
import com.zennerix.localnews.sync.second.dao.SpiderWechatNewsMapper;
import com.zennerix.localnews.sync.vo.spider.SpiderWechatNews;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WechatNewsSyncServiceImpl extends SpiderSyncSupport<SpiderWechatNews> implements WechatNewsSyncService {

    @Autowired
    private SpiderWechatNewsMapper spiderWechatNewsMapper;

    @Override
    public synchronized void sync() {
        // listForSync is used directly as the loader and takes the cursor time alone.
        syncAfter(RedisKey.SPIDER_WECHAT_SYNC, spiderWechatNewsMapper::listForSync, SpiderWechatNews::getModifyTime);
    }
}
