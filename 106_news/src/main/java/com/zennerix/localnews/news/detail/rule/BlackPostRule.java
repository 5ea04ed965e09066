/*
 * Decides whether a post may be shown, and blanks it when not by calling setEmptyPost and
 * returning false. The detail service then stops and returns that empty view. In-client requests
 * are refused only for deleted posts the viewer did not write. Out-of-site requests are refused
 * for rejected, deleted and self-only posts, whoever the author is.
 */
package com.zennerix.localnews.news.detail.rule;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;

import java.util.Objects;

/**
 * 异常内容校验
 *
 */
@RuleBean(group = "POST_DETAIL_RULE")
public class BlackPostRule implements IRule<ForumPostDetailContext> {

    @Override
    public boolean apply(ForumPostDetailContext context) {
        boolean isClient = !context.isOutSide();
        //是否为审核拒绝状态
        boolean rejectedStatus = Objects.equals(PostStatusEnum.REJECTED.getCode(), context.getPostStatus());
        //是否为作者删除或管理员删除状态
        boolean deleteStatus = Objects.equals(PostStatusEnum.USER_DELETE.getCode(), context.getPostStatus()) || Objects.equals(PostStatusEnum.OPERATOR_DELETE.getCode(), context.getPostStatus());
        Long requestUserId = context.getUserId();
        Long postUserId = context.getPostInfo().getUserId();
        // Objects.equals tolerates a null viewer id, so an anonymous viewer does not match an
        // author who has an id.
        boolean isPostUserId = Objects.equals(postUserId, requestUserId);
        //客户端内，已删除的帖子不是自己的帖，不允许查看
        if (isClient && deleteStatus && Boolean.FALSE.equals(isPostUserId)) {
            context.setEmptyPost();
            return false;
        }
        //仅自己可见
        boolean selfStatus = Objects.equals(PostStatusEnum.SELF.getCode(), context.getPostStatus());
        //站外：不返回未通过审核、作者删除、管理员删除和仅自己可见的帖子
        boolean hidePost = !isClient && (rejectedStatus || deleteStatus || selfStatus);
        // Example: in client a rejected or self-only post passes this rule for any viewer, while
        // out of site the same post is hidden.
        if (hidePost) {
            context.setEmptyPost();
            return false;
        }
        return true;
    }

    public int getOrder() {
        return OrderConstant.getOrder(getClass());
    }
}
