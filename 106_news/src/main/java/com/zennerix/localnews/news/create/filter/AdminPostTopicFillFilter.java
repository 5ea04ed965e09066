/*
 * Stores the request's topic ids on the admin post being saved as one joined string. It then
 * passes the same list to the post service's topic update, keyed by the saved post's id. It
 * expects savePost to be set by an earlier filter.
 */
package com.zennerix.localnews.news.create.filter;

import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;
import com.google.common.base.Joiner;

import java.util.List;

import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;

@FilterBean(group = {"ADMIN_POST_CREATE_FILTER"})
@AllArgsConstructor
public class AdminPostTopicFillFilter implements IFilter<AdminPostContext> {

    private ForumPostService forumPostService;

    @Override
    public void doFilter(AdminPostContext context) {
        ForumPostDetailBO savePost = context.getSavePost();
        List<Long> topicIdList = context.getRequestPost().getTopicIdList();

        // 前端传递话题id关联更新，为空时进行处理。
        if (CollectionUtils.isNotEmpty(topicIdList)){
            // With ids 3 and 7 this stores them joined by COMMA, in request order.
            savePost.getPostInfo().setTopicIds(Joiner.on(GlobalConstant.COMMA).join(topicIdList));
        }else {
            // A null or empty list clears the stored string to empty rather than leaving the
            // previous value.
            savePost.getPostInfo().setTopicIds("");
        }

        // Receives the raw list, which may be null or empty, with null as the third argument.
        forumPostService.updateTopic(savePost.getPostInfo().getId(), topicIdList, null);
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
