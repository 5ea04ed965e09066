/*
 * On the local-index list, passes the post list to TopicForumService together with the user id and
 * area code from the query param. Any change the service makes goes straight into the context's
 * data. This happens only when there is a query param and the list holds at least 3 posts.
 */
package com.zennerix.localnews.news.list.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.recommend.TopicForumService;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import javax.annotation.Resource;

/**
 * @description: 插入热门话题
 **/
@FilterBean(group = "POST_LIST_FILTER")
public class RecommendTopicFilter implements IFilter<ForumPostFillContext> {

    @Resource
    private TopicForumService topicForumService;

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }

    @Override
    public void doFilter(ForumPostFillContext context) {
        ForumPostListQueryParam queryParam = context.getQueryParam();
        // Without a query param there is no user id or area code, so the filter does nothing.
        if (null != queryParam) {
            int size = context.getData().size();
            // With fewer than 3 posts, or on any other recommend type, the list is left as it is.
            if (RecommendTypeEnum.LOCAL_INDEX.equals(context.getRecommendType()) && size >= 3) {
                topicForumService.recommendTopic(context.getData(), queryParam.getUserId(), queryParam.getAreaCode());
            }
        }
    }
}
