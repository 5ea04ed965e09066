/*
 * For each news kind, the ids listed for that kind in the aging table are read, the kind's pool
 * rows are deleted, and the pool is refilled with copies of the matching news rows. The four
 * mappers are called in that order for every kind, and the synchronized method keeps two runs on
 * this instance from interleaving.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.NewsPoolSyncService;
import com.zennerix.localnews.sync.primary.dao.NewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.NewsKindMapper;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.primary.dao.NewsPoolMapper;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.local.NewsKind;
import com.zennerix.localnews.sync.vo.local.NewsPool;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Rebuilds the news buffer pool of every kind from the newest national (aging) news of that kind.
 */
@Service
public class NewsPoolSyncServiceImpl implements NewsPoolSyncService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsPoolSyncServiceImpl.class);

    /** 每个分类进入缓冲池的新闻数 */
    private static final int POOL_SIZE = 500;

    @Autowired
    private NewsKindMapper newsKindMapper;
    @Autowired
    private NewsAgingMapper newsAgingMapper;
    @Autowired
    private NewsMapper newsMapper;
    @Autowired
    private NewsPoolMapper newsPoolMapper;

    @Override
    public synchronized void syncNewsPool() {
        for (NewsKind kind : newsKindMapper.selectAllKinds()) {
            List<Long> ids = newsAgingMapper.selectByKindId(kind.getId(), POOL_SIZE);
            // The delete comes after the id read, so a kind with no ids ends up with an empty
            // pool.
            newsPoolMapper.deleteTotal(kind.getId().longValue());
            for (Long id : ids) {
                News news = newsMapper.selectByPrimaryKey(id);
                // An id with no news row is skipped, so the pool can hold fewer rows than the
                // count logged below.
                if (news == null) {
                    continue;
                }
                NewsPool pool = new NewsPool();
                BeanUtils.copyProperties(news, pool);
                // Set after the copy, so the kind id always matches the kind being rebuilt even if
                // the copied news carried another one.
                pool.setKindId(kind.getId().longValue());
                newsPoolMapper.save(pool);
            }
            LOGGER.info("分类[{}]缓冲池同步{}条", kind.getId(), ids.size());
        }
    }
}
