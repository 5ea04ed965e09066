/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the TOPIC_NEWEST recommend type. It runs the paged
 * newest list query within a topic, using the context's page and parameter.
 */
package com.zennerix.localnews.news.recommend.strategy;

import com.zennerix.localnews.news.domain.recommend.RecommendMapper;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.bo.RecommendBO;
import com.zennerix.localnews.news.recommend.context.RecommendContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.strategy.IReturnedStrategy;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 话题管理内最新列表,推荐
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class TopicNewListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {
    private static final Logger log = LoggerFactory.getLogger(TopicNewListRecommend.class);
    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // The mapper returns a paged result, and getRecords() yields the rows for the current page
        // only.
        return recommendMapper.queryTopicNewIndexList(context.getPage(), context.getParam()).getRecords();
    }

    @Override
    public boolean match(RecommendContext param) {
        // Equality is tested from the enum constant, so a context without a recommend type does
        // not match.
        return RecommendTypeEnum.TOPIC_NEWEST.equals(param.getRecommendType());
    }

    public TopicNewListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
