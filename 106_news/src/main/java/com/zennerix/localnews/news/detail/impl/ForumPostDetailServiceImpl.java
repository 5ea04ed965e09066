/*
 * Builds the post detail view by loading the post record by id, converting it to a view object and
 * wrapping it in a detail context. The request entry point runs the POST_DETAIL_RULE group and
 * then the POST_DETAIL_FILTER group. It also checks its arguments, records the read asynchronously
 * and logs slow requests. The context entry point only loads, converts and runs the filters with
 * doFilter. Both mark HotReplayFillFilter as skipped before the filters run.
 */
package com.zennerix.localnews.news.detail.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.detail.ForumPostDetailService;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.detail.context.PostDetailOriginalParam;
import com.zennerix.localnews.news.detail.filter.HotReplayFillFilter;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.rule.RuleGroupExecutor;
import com.google.common.base.Preconditions;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ForumPostDetailServiceImpl implements ForumPostDetailService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostDetailServiceImpl.class);

    @Resource
    private RuleGroupExecutor ruleGroupExecutor;
    @Resource
    private FilterChainExecutor filterChainExecutor;
    @Resource
    private PostClickService postClickService;
    @Resource
    private ForumPostRebirthService forumPostRebirthService;
    @Resource
    private ForumProperties forumProperties;

    @Override
    public ForumPostVo get(PostDetailOriginalParam param) {
        TimeInterval interval = DateUtil.timer();
        if (log.isDebugEnabled()) {
            log.debug("获取帖子详情，请求参数：{}", param);
        }
        // A null param or post id fails here with IllegalArgumentException before any lookup.
        Preconditions.checkArgument(null != param && null != param.getId());
        ForumPostDetailBO detailBO = forumPostRebirthService.get(param.getId());
        ForumPostVo forumPostVo = ForumPostDetailConverter.restorePost(detailBO);
        //初始化上下文
        ForumPostDetailContext context = new ForumPostDetailContext(param);
        if (null != detailBO) {
            // The view must be in the context before the rules run, since BlackPostRule reads the
            // post's user id from it.
            context.setPostInfo(forumPostVo);
            context.skipFilter(HotReplayFillFilter.class);
            //规则校验，不通过则直接返回上下文中的内容
            if (!ruleGroupExecutor.apply("POST_DETAIL_RULE", context)) {
                return context.getPostInfo();
            }
            //执行过滤器链
            filterChainExecutor.parallelDoFilter("POST_DETAIL_FILTER", context);
            // The platform comes from the basic param, so without it no read is recorded.
            if (null != param.getBasicParam()) {
                //异步处理阅读帖子
                postClickService.doAsyncReadPost(context.getUserId(), context.getPostId(), param.getShareUserId(), param.getBasicParam().getPlatform(), forumPostVo, param.getIp());
            }
        } else {
            // A missing post yields the context's empty post with placeholder title and content
            // text instead of null.
            context.setEmptyPost();
            forumPostVo = context.getPostInfo();
            forumPostVo.setTitle("该内容不存在");
            forumPostVo.setContent("该内容已移除或未审核通过");
        }
        long intervalMs = interval.intervalMs();
        // Only requests slower than the configured elapsed threshold are logged.
        if (intervalMs > forumProperties.getElapsedMills()) {
            log.info("帖子[{}]获取耗时:{}", param.getId(), intervalMs);
        }
        return forumPostVo;
    }

    @Override
    public ForumPostVo get(ForumPostDetailContext context) {
        ForumPostDetailBO detailBO = forumPostRebirthService.get(context.getPostId());
        ForumPostVo forumPostVo = ForumPostDetailConverter.restorePost(detailBO);
        // A default BasicParam is filled in so that later reads of the basic param find an object.
        if(context.getOriginalParam().getBasicParam()==null){
            context.getOriginalParam().setBasicParam(new BasicParam());
        }
        context.setPostInfo(forumPostVo);
        context.skipFilter(HotReplayFillFilter.class);
        filterChainExecutor.doFilter("POST_DETAIL_FILTER", context);
        return forumPostVo;
    }
}
