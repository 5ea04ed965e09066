/*
 * Turns a forum post query into recommended post IDs. It wraps the parameter in a RecommendContext
 * and hands that to the strategy executor for RECOMMEND_STRATEGY_GROUP, whose member strategies
 * each match one recommend type.
 */
package com.zennerix.localnews.news.recommend.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.zennerix.localnews.news.model.bo.RecommendBO;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.recommend.RecommendPostService;
import com.zennerix.localnews.news.recommend.context.RecommendContext;
import com.zennerix.newidea.component.strategy.ReturnedStrategyExecutor;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RecommendPostServiceImpl implements RecommendPostService {

    private static final Logger log = LoggerFactory.getLogger(RecommendPostServiceImpl.class);

    private ReturnedStrategyExecutor returnedStrategyExecutor;

    @SuppressWarnings("unchecked")
    @Override
    public List<Long> getRecommendPostIds(ForumPostListQueryParam param) {
        RecommendContext context = new RecommendContext();
        context.setParam(param);

        // The timer only feeds the debug log below, which reports elapsed milliseconds, the
        // parameter and the raw result.
        TimeInterval timer = DateUtil.timer();

        // The executor's result is untyped, and the strategies in this group return
        // List<RecommendBO>, hence the unchecked cast. This group name must equal the one in their
        // @StrategyBean annotations.
        List<RecommendBO> result = (List<RecommendBO>) returnedStrategyExecutor.execute("RECOMMEND_STRATEGY_GROUP", context);

        if (log.isDebugEnabled()) {
            log.debug("推荐耗时：{},参数：{}，返回的ID：{}", timer.intervalMs(), param, result);
        }

        // A null result becomes an empty mutable list, so the caller always gets a list.
        if (result == null) {
            return Lists.newArrayList();
        }

        // Only each entry's post ID is kept, in the order the strategy returned.
        return result.stream().map(RecommendBO::getPostId).collect(Collectors.toList());
    }

    public RecommendPostServiceImpl(ReturnedStrategyExecutor returnedStrategyExecutor) {
        this.returnedStrategyExecutor = returnedStrategyExecutor;
    }


}
