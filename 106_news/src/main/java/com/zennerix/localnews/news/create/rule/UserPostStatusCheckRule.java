/*
 * Blocks edits to a post whose prior version is marked as recommended and sets a message pointing
 * the user to support. New posts always pass.
 */
package com.zennerix.localnews.news.create.rule;

import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;

import java.util.Objects;

/**
 * 用户发帖，对于编辑贴子状态校验（头条贴子不允许编辑）
 */
@RuleBean(group = "USER_POST_CREATE_RULE")
public class UserPostStatusCheckRule implements IRule<UserPostContext> {

    @Override
    public boolean apply(UserPostContext userPostContext) {
        // getBeforePost is read only when isUpdatePost is true, so a new post, which has no prior
        // version, never reaches it.
        if (userPostContext.isUpdatePost() && Objects.equals(userPostContext.getBeforePost().getPostInfo().getIsRecommend(), GlobalConstant.TRUE_VALUE)) {
            userPostContext.setErrorMsg("您的内容已被推荐到头条，如需修改请联系客服");
            return false;
        }
        return true;
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
