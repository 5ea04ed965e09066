/*
 * Clears a post's recommend flag as part of admin approval whenever the chosen status is anything
 * but NORMAL. The change goes into the context's update post, which PostApproveServiceImpl writes
 * back once the approve filter group has finished.
 */
package com.zennerix.localnews.news.approve.filter;

import com.zennerix.localnews.news.approve.context.PostApproveContext;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

/**
 * 审核为非正常显示状态时，取消帖子的推荐
 */
@FilterBean(group = LogicGroupConstant.ADMIN_POST_APPROVE_FILTER)
public class PostApproveCancelRecommendFilter implements IFilter<PostApproveContext> {

    @Override
    public void doFilter(PostApproveContext context) {
        // A null modify status also differs from NORMAL, so it cancels the recommendation too.
        if (PostStatusEnum.NORMAL != context.getModifyStatus()) {
            context.getUpdatePost().getPostInfo().setIsRecommend(0);
        }
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
