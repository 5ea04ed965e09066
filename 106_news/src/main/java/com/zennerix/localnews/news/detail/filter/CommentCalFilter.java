/*
 * Overwrites the post's comment count with the number that CommentCalFilter gets from
 * CommentFacadeService. That number depends on the post, the viewing user and the area code, so
 * two viewers can see different counts.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.newidea.component.annotations.FilterBean;

/**
 * 计算当前用户可见的评论数
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class CommentCalFilter extends AbstractPostDetailFilter {

    private CommentFacadeService commentFacadeService;

    public CommentCalFilter(CommentFacadeService commentFacadeService) {
        this.commentFacadeService = commentFacadeService;
    }

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        // This replaces any stored count on the post VO with the count for this viewer.
        context.getPostInfo().setCommentCount(commentFacadeService.replyNum(context.getPostId(), context.getUserId(), context.getAreaCode()));
    }
}
