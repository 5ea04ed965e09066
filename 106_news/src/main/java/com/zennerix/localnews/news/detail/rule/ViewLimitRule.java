/*
 * Detail-page rule that hides a self-only post from every in-app viewer except its author. It
 * empties the post in the shared context and returns false; outside views and every other status
 * pass.
 */
package com.zennerix.localnews.news.detail.rule;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;

import java.util.Objects;

/**
 * 查看限制：仅楼主可见的帖子，客户端内只有作者本人可以查看
 */
@RuleBean(group = "POST_DETAIL_RULE")
public class ViewLimitRule implements IRule<ForumPostDetailContext> {

    @Override
    public boolean apply(ForumPostDetailContext context) {
        boolean selfStatus = Objects.equals(PostStatusEnum.SELF.getCode(), context.getPostStatus());
        // A null viewer id differs from any non-null author id, so logged-out in-app users are
        // blocked too.
        if (!context.isOutSide() && selfStatus && !Objects.equals(context.getPostInfo().getUserId(), context.getUserId())) {
            context.setEmptyPost();
            return false;
        }
        return true;
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(getClass());
    }
}
