/*
 * Refills the news pool one kind at a time, running up to 20 kinds in parallel. For each kind from
 * listKinds, a task fetches up to 1000 hot news items and deletes the pool's excess so that kind
 * stays near 3000 entries. When the kind equals the configured recommend kind, the task adds the
 * recommend pool's items and shuffles the list. Each task then batch-inserts its list.
 * fillNewsPool blocks, polling, until every task has finished.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.component.mybatis.utils.BatchHelper;
import com.zennerix.localnews.quartz.config.NewsProperties;
import com.zennerix.localnews.quartz.domain.NewsPoolMapper;
import com.zennerix.localnews.quartz.service.NewsPoolservice;
import com.zennerix.localnews.quartz.vo.NewsPool;
import com.zennerix.newidea.component.service.BaseService;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

@Service
@RefreshScope
public class NewsPoolServiceImpl extends BaseService implements NewsPoolservice {

    //新闻池最大新闻条数
    private static final int MAX_POOL_SIZE = 5000;
    //单个分类热门池最大新闻条数
    private static final int MAX_KIND_POOL_SIZE = 3000;

    @Autowired
    private NewsPoolMapper newsPoolMapper;
    @Autowired
    private NewsProperties newsProperties;

    @Override
    public void fillNewsPool() {
        List<Long> kindIds = newsPoolMapper.listKinds();
        // Each call builds its own 20-thread pool and shuts it down at the end, so no threads
        // outlive the run.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(20);
        for (Long kindId : kindIds) {
            fixedThreadPool.execute(() -> {
                // 查询热门池最大新闻数
                Map<String, Object> param = new HashMap<>();
                param.put("kindId", kindId);
                //是否是热门新闻 1-热门
                param.put("isHot", 1);
                //查询最大条数
                param.put("limit", 1000);
                List<NewsPool> newsList = newsPoolMapper.recommendNews(param);
                //查询新闻池当前该分类的新闻数
                int count = newsPoolMapper.getCount(param);
                if (count > 0) {
                    //超过最大条数的部分
                    int diff = newsList.size() + count - MAX_KIND_POOL_SIZE;
                    if (diff > 0) {
                        //从新闻池中删除超过部分
                        param.put("limit", diff);
                        newsPoolMapper.deleteExcess(param);
                    }
                }
                //重新推荐池判断<br>热门新闻池和重新推荐池，必须单独判断，因为分类表的状态为推荐时，不一定都是推荐分类
                if (kindId == newsProperties.getRecommendKindId()) {
                    //重新推荐池
                    List<NewsPool> newsPoolList = fillRecommedNewsPool();
                    newsList.addAll(newsPoolList);
                    // Shuffling mixes recommend items in among the kind's hot items before they
                    // are inserted.
                    Collections.shuffle(newsList);
                }
                new BatchHelper<NewsPoolMapper, NewsPool>(NewsPoolMapper.class, newsList) {
                    @Override
                    protected int invoke(NewsPool element) {
                        // invoke handles one element and returns the row count of its single
                        // insert.
                        return mapper.insert(element);
                    }
                };

            });
        }
        //不接受新的线程
        fixedThreadPool.shutdown();
        try {
            //等待所有任务执行结束
            while (!fixedThreadPool.isTerminated()) {
                Thread.sleep(150);
            }
        } catch (Exception e) {
            logger.error("an error occured in fixedThreadPool: {}", e);
        }
    }

    /**
     * 在线运营维护新闻池
     */
    private List<NewsPool> fillRecommedNewsPool() {
        // This runs inside the recommend kind's pool thread. It uses isHot 2 and puts no kindId
        // into the map.
        Map<String, Object> param = new HashMap<>();
        //推荐热门新闻
        param.put("isHot", 2);
        param.put("limit", 1000);
        List<NewsPool> newsList = newsPoolMapper.recommendNews(param);
        List<NewsPool> newsPoolList = Lists.newArrayList();
        int count = newsPoolMapper.getCount(param);
        if (count > 0) {
            // Example: 4500 pooled plus 1000 fetched gives num 500 over the 5000 cap, so 500 rows
            // are deleted before the new items are returned.
            int num = count + newsList.size() - MAX_POOL_SIZE;
            if (num > 0) {
                //删掉新闻池最多的n条
                param.put("limit", num);
                newsPoolMapper.deleteExcess(param);
            }
        }

        newsPoolList.addAll(newsList);
        return newsPoolList;
    }
}
