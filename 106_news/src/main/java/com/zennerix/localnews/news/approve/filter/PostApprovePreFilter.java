/*
 * Stamps the pending post update with the current time and the review's target status. It also
 * clears the user-update flag when the stored post has it set to 1. The filter reads the stored
 * post from getPostInfo and writes only into getUpdatePost.
 */
package com.zennerix.localnews.news.approve.filter;

import com.zennerix.localnews.news.approve.context.PostApproveContext;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Date;
import java.util.Objects;

@FilterBean(group = LogicGroupConstant.ADMIN_POST_APPROVE_FILTER)
public class PostApprovePreFilter implements IFilter<PostApproveContext> {

    @Override
    public void doFilter(PostApproveContext context) {
        ForumPostDetailBO postInfo = context.getPostInfo();
        ForumPostDetailBO updatePost = context.getUpdatePost();
        updatePost.getPostInfo().setModifyTime(new Date());
        //状态赋值
        updatePost.getPostInfo().setStatus(context.getModifyStatus().getCode());
        // The nonNull check guards the == 1 comparison against a null flag, and any value other
        // than 1 leaves the update's flag untouched.
        if (Objects.nonNull(postInfo.getPostInfo().getIsUserUpdate()) && postInfo.getPostInfo().getIsUserUpdate() == 1) {
            updatePost.getPostInfo().setIsUserUpdate(0);
        }
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
