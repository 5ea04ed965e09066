/*
 * Updates the like total of the post's author through the user integration service. It skips likes
 * on the user's own post and likes made by virtual users.
 */
package com.zennerix.localnews.news.action.like;

import com.zennerix.egg.common.enums.UserTypeEnum;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.action.context.PostLikeContext;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import lombok.AllArgsConstructor;

import java.util.Objects;

@FilterBean(group = "POST_LIKE_FILTER")
@AllArgsConstructor
public class AddUserLikeCountFilter implements IFilter<PostLikeContext> {
    private UserIntegrationService userIntegrationService;

    @Override
    public void doFilter(PostLikeContext context) {
        // A self-like returns early, so the author's total is left unchanged.
        if (context.isSelf()) {
            return;
        }
        //虚拟用户不修改作者点赞总量
        UserBean userInfo = context.getUserInfo();
        // Objects.equals accepts a null type, which counts as non-virtual, so the author's total
        // is still updated.
        if (!Objects.equals(userInfo.getType(), UserTypeEnum.VIRTUAL.getCode())) {
            userIntegrationService.updateUserLikeNumByUserId(context.getAuthorId());
        }
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
