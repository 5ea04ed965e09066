/*
 * List filter that marks each post in the context as liked (1) or not (0) for the current user. It
 * loads all of the user's liked post ids once and keeps them in the context for later steps.
 */
package com.zennerix.localnews.news.list.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.domain.ForumPostLikeMapper;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.List;

/**
 * 列表帖子填充当前用户的点赞状态
 */
@FilterBean(group = "POST_LIST_FILTER")
public class ListLikeFilter implements IFilter<ForumPostFillContext> {

    private ForumPostLikeMapper forumPostLikeMapper;

    public ListLikeFilter(ForumPostLikeMapper forumPostLikeMapper) {
        this.forumPostLikeMapper = forumPostLikeMapper;
    }

    @Override
    public void doFilter(ForumPostFillContext context) {
        // Skips when like status is not requested or there is no user, leaving liked untouched.
        if (!context.isLoadLikeStatus() || null == context.getUserId()) {
            return;
        }
        List<Long> likeIdList = forumPostLikeMapper.listUserPostLike(context.getUserId());
        context.setPostLikeIdList(likeIdList);
        context.getData().forEach(post -> post.setLiked(likeIdList.contains(post.getId()) ? 1 : 0));
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
