/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the TOPIC_HOST recommend type. It runs the paged hot
 * list query within a topic, using the context's page and parameter.
 */
package com.zennerix.localnews.news.recommend.strategy;

import com.zennerix.localnews.news.domain.recommend.RecommendMapper;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.bo.RecommendBO;
import com.zennerix.localnews.news.recommend.context.RecommendContext;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.strategy.IReturnedStrategy;

import java.util.List;

/**
 * @Description: 话题管理内热点列表,推荐
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class TopicHotListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {

    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // Only the records of the requested page are returned.
        return recommendMapper.queryTopicHotIndexList(context.getPage(), context.getParam()).getRecords();
    }

    @Override
    public boolean match(RecommendContext param) {
        return RecommendTypeEnum.TOPIC_HOST.equals(param.getRecommendType());
    }

    public TopicHotListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
