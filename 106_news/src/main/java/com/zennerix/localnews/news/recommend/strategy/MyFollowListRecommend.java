/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the FOLLOW recommend type. It runs the paged follow
 * list query for the context's page and parameter.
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
 * @Description: 我的关注列表
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class MyFollowListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {

    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // The paged result is reduced to its records list for the current page.
        return recommendMapper.queryFollowList(context.getPage(), context.getParam()).getRecords();
    }

    @Override
    public boolean match(RecommendContext param) {
        return RecommendTypeEnum.FOLLOW.equals(param.getRecommendType());
    }

    public MyFollowListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
