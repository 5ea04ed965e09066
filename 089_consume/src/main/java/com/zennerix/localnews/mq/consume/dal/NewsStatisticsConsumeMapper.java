package com.zennerix.localnews.mq.consume.dal;

import org.apache.ibatis.annotations.Mapper;

/**
 * 新闻统计数据访问
 */
@Mapper
public interface NewsStatisticsConsumeMapper {

    /**
     * 推荐新闻
     * @param newsId 新闻主键
     * @return int
     */
    int recommended(Long newsId);
}
