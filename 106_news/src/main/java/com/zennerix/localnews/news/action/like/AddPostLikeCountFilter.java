/*
 * Adds one to a post's like count as a step in the POST_LIKE_FILTER chain. It passes the
 * statistics service an entity that carries only the post ID and a like delta of 1.
 */
package com.zennerix.localnews.news.action.like;

import com.zennerix.localnews.news.action.context.PostLikeContext;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import lombok.AllArgsConstructor;

@FilterBean(group = "POST_LIKE_FILTER")
@AllArgsConstructor
public class AddPostLikeCountFilter implements IFilter<PostLikeContext> {

    private ForumPostStatisticService forumPostStatisticService;

    /**
     * This runs on every call: unlike the author and message filters, it does not skip self-likes.
     */
    @Override
    public void doFilter(PostLikeContext context) {
        //增加帖子点赞数
        forumPostStatisticService.addCount(
            ForumPostTotalEntity.builder().postId(context.getParam().getPostId()).likeCount(1).build());
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
