/*
 * Crawled videos are synchronized by the shared incremental loop, using the video sync key in
 * Redis and the modify time as cursor.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.service.VideoSyncService;
import com.zennerix.localnews.sync.second.dao.SpiderVideoMapper;
import com.zennerix.localnews.sync.vo.spider.SpiderVideo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VideoSyncServiceImpl extends SpiderSyncSupport<SpiderVideo> implements VideoSyncService {

    @Autowired
    private SpiderVideoMapper spiderVideoMapper;

    @Override
    public synchronized void sync() {
        // The loader passes null as the second argument of listForSync, along with the cursor.
        syncAfter(RedisKey.SPIDER_VIDEO_SYNC, limitTime -> spiderVideoMapper.listForSync(limitTime, null),
                SpiderVideo::getModifyTime);
    }
}
