/*
 * Sends a post-like notification, built from the post info and the liking user, as one step of the
 * POST_LIKE_FILTER chain.
 */
package com.zennerix.localnews.news.action.like;

import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.news.action.context.PostLikeContext;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import lombok.AllArgsConstructor;

@FilterBean(group = "POST_LIKE_FILTER")
@AllArgsConstructor
public class PushLikeMessageFilter implements IFilter<PostLikeContext> {

    private MessageService messageService;

    @Override
    public void doFilter(PostLikeContext context) {
        // No message is sent for a self-like or when the context has no user info, so the message
        // service always receives a non-null user.
        if (context.isSelf() || context.getUserInfo() == null) {
            return;
        }
        //发送消息
        messageService.pushPostLikeMessage(context.getPostInfo(),context.getUserInfo());
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
