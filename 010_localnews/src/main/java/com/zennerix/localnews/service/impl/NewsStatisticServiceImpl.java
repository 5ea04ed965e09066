/*
 * Increments enter news_statistics through updateStatistic, and saveRecommended adds one recommend
 * for each recommendation it stores. sync then applies every stored row to six news tables through
 * apply and deletes it, all in one transaction. Either the whole batch is applied and removed, or
 * none of it is.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.NewsStatisticService;
import com.zennerix.localnews.sync.primary.dao.HotnewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsPersistentMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.primary.dao.NewsPersistentMapper;
import com.zennerix.localnews.sync.primary.dao.NewsRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.NewsStatisticsMapper;
import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Statistics (views, shares, recommends...) arrive as increments: they are added up in
 * news_statistics, and the periodic sync adds them to the news total table and the pool tables.
 */
@Service
public class NewsStatisticServiceImpl implements NewsStatisticService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsStatisticServiceImpl.class);

    @Autowired
    private NewsStatisticsMapper newsStatisticsMapper;
    @Autowired
    private NewsMapper newsMapper;
    @Autowired
    private NewsAgingMapper newsAgingMapper;
    @Autowired
    private NewsPersistentMapper newsPersistentMapper;
    @Autowired
    private HotnewsAgingMapper hotnewsAgingMapper;
    @Autowired
    private LocalnewsAgingMapper localnewsAgingMapper;
    @Autowired
    private LocalnewsPersistentMapper localnewsPersistentMapper;
    @Autowired
    private NewsRecommendedMapper newsRecommendedMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sync() {
        // listAll locks the rows it reads until this transaction ends, so an increment saved in
        // the meantime, by this or the other program, waits and is not deleted with them.
        List<NewsStatistics> list = newsStatisticsMapper.listAll();
        for (NewsStatistics statistics : list) {
            apply(statistics);
            // The delete comes only after apply, so a row is removed only once its increment has
            // reached all six tables.
            newsStatisticsMapper.deleteByNewsId(statistics.getNewsId());
        }
        LOGGER.info("消费{}条新闻统计数据", list.size());
    }

    @Override
    public void updateStatistic(List<NewsStatistics> newsStatisticsList) {
        // Each element is saved separately, and an empty list writes nothing.
        newsStatisticsList.forEach(newsStatisticsMapper::save);
    }

    @Override
    public void saveRecommended(List<NewsRecommended> newsRecommendedList) {
        for (NewsRecommended recommended : newsRecommendedList) {
            // A recommendation with no time is stamped with the current time before it is
            // inserted.
            if (recommended.getRecommendTime() == null) {
                recommended.setRecommendTime(new Date());
            }
            newsRecommendedMapper.insert(recommended);
            NewsStatistics statistics = new NewsStatistics();
            statistics.setNewsId(recommended.getNewsId());
            statistics.setProvince(recommended.getProvince());
            // Recommends is set to one with the news id and province, so the next sync adds
            // exactly one recommend to that news.
            statistics.setRecommends(1);
            newsStatisticsMapper.save(statistics);
        }
    }

    /**
     * Passes the same increment row to the statistic update of each of the six tables. Only sync
     * calls it, so these updates run inside sync's transaction.
     */
    private void apply(NewsStatistics statistics) {
        newsMapper.updateStatisticByPrimaryKeySelective(statistics);
        newsAgingMapper.updateStatisticByPrimaryKeySelective(statistics);
        newsPersistentMapper.updateStatisticByPrimaryKeySelective(statistics);
        hotnewsAgingMapper.updateStatisticByPrimaryKeySelective(statistics);
        localnewsAgingMapper.updateStatisticByPrimaryKeySelective(statistics);
        localnewsPersistentMapper.updateStatisticByPrimaryKeySelective(statistics);
    }
}
