/*
 * Strategy in RECOMMEND_STRATEGY_GROUP for the SHARE_RELEASE recommend type. It runs the paged
 * shared release query with the context's page and parameter.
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
 * @Description: 他人分享列表
 */
@StrategyBean(group = "RECOMMEND_STRATEGY_GROUP")
public class ShareReleaseListRecommend implements IReturnedStrategy<List<RecommendBO>, RecommendContext> {

    private RecommendMapper recommendMapper;

    @Override
    public List<RecommendBO> execute(RecommendContext context) {
        // getRecords() takes just the current page's rows from the paged mapper result.
        return recommendMapper.queryShareRelease(context.getPage(), context.getParam()).getRecords();
    }

    @Override
    public boolean match(RecommendContext param) {
        return RecommendTypeEnum.SHARE_RELEASE.equals(param.getRecommendType());
    }

    public ShareReleaseListRecommend(RecommendMapper recommendMapper) {
        this.recommendMapper = recommendMapper;
    }
}
