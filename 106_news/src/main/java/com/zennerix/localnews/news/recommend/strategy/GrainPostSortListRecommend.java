/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the GRAIN_SORT recommend type. It asks RecommendMapper
 * for the sorted grain post list using the context's page and query parameter.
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
 * @Description: 麦粒文章列表排序
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class GrainPostSortListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {
    private static final Logger log = LoggerFactory.getLogger(GrainPostSortListRecommend.class);
    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // Both page and parameter go to the mapper, which returns the list directly rather than a
        // paged wrapper.
        return recommendMapper.queryGrainPostSortList(context.getPage(), context.getParam());
    }


    @Override
    public boolean match(RecommendContext param) {
        // Comparing from the enum constant makes a null recommend type simply not match.
        return RecommendTypeEnum.GRAIN_SORT.equals(param.getRecommendType());
    }

    public GrainPostSortListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
