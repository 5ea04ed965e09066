/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the GRAIN recommend type. It passes the context's query
 * parameter straight to RecommendMapper.queryGrainPostList.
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
 * @Description: 麦粒文章列表推荐
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class GrainPostListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {

    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // No page object is passed, so the mapper's list is returned unpaged.
        return recommendMapper.queryGrainPostList(context.getParam());
    }

    @Override
    public boolean match(RecommendContext param) {
        // Calling equals on the constant means a null recommend type gives false, not an
        // exception.
        return RecommendTypeEnum.GRAIN.equals(param.getRecommendType());
    }

    public GrainPostListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
