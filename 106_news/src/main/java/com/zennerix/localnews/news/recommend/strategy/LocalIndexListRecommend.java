/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the LOCAL_INDEX recommend type. It runs the paged local
 * index query with the context's page and parameter.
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
 * @Description: 本地圈列表推荐
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class LocalIndexListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {

    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // getRecords() unwraps the current page's rows from the paged result. Only these rows
        // reach the caller.
        return recommendMapper.queryLocalIndexList(context.getPage(), context.getParam()).getRecords();
    }

    @Override
    public boolean match(RecommendContext param) {
        return RecommendTypeEnum.LOCAL_INDEX.equals(param.getRecommendType());
    }

    public LocalIndexListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }

}
