/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the COLLECT recommend type. It runs the paged
 * collection query for the context's page and parameter.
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
 * @Description: 我的收藏列表
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class MyCollectListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {

    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // Only the current page's records are returned. Any totals on the paged result are
        // dropped.
        return recommendMapper.queryMyCollect(context.getPage(), context.getParam()).getRecords();
    }

    @Override
    public boolean match(RecommendContext param) {
        return RecommendTypeEnum.COLLECT.equals(param.getRecommendType());
    }

    public MyCollectListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
