package com.zennerix.localnews.service;

import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;
import java.util.List;

/**
 * 新闻统计数据.
 */
public interface NewsStatisticService {

    /** 消费累计的统计数据(news_statistics)写入新闻各表 */
    void sync();

    /** 累加统计数据(阅读,分享等)到新闻各表 */
    void updateStatistic(List<NewsStatistics> newsStatisticsList);

    /** 保存推荐记录并累加推荐次数 */
    void saveRecommended(List<NewsRecommended> newsRecommendedList);
}
