/*
 * Decides whether a user's post is their first and records that on the context. A post flagged as
 * a newbie post is rejected when the user has already published.
 */
package com.zennerix.localnews.news.create.rule;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.localnews.news.domain.ForumPostTotalMapper;
import com.zennerix.newidea.component.annotations.RuleBean;
import com.zennerix.newidea.component.rule.IRule;

import java.util.Objects;

import javax.annotation.Resource;

/**
 * 用户发帖，校验是否是新人帖
 */
@RuleBean(group = "USER_POST_CREATE_RULE")
public class UserPostNewbieRule implements IRule<UserPostContext> {

    @Resource
    private ForumPostTotalMapper forumPostTotalMapper;

    @Override
    public boolean apply(UserPostContext userPostContext) {
        // An edit is never a first post, so it skips the count lookup.
        if (userPostContext.isUpdatePost()) {
            userPostContext.setFirstUserPost(false);
        } else {
            //判断该用户是否是第一次发布帖子
            boolean posted = forumPostTotalMapper.selectPublishPostNumByUserId(userPostContext.getRequestPost().getUserId()).intValue() != 0;
            userPostContext.setFirstUserPost(!posted);
            // An isNewReport of 1 marks a newbie post. A first-time poster with the flag passes,
            // and so does any user without it.
            if (Objects.equals(userPostContext.getRequestPost().getIsNewReport(), (byte) 1) && posted) {
                userPostContext.setErrorMsg("新人帖子只可以发送一次哦~");
                return false;
            }
        }
        return true;
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
