/*
 * Fills the saved post's topic id string from the request's topic id list as one step of the user
 * post creation filter chain. When the configured grain topic is present, it is swapped for the
 * advert topic in the request list itself, so later readers of that list see the swap.
 */
package com.zennerix.localnews.news.create.filter;

import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;
import com.google.common.base.Joiner;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;

/**
 * 帖子话题id转换
 */
@Slf4j
@FilterBean(group = "USER_POST_CREATE_FILTER")
@AllArgsConstructor
public class UserPostTopicFillFilter implements IFilter<UserPostContext> {

    private SpecificTopicIdProperties specificTopicIdProperties;

    @Override
    public void doFilter(UserPostContext context) {
        ForumPostDetailBO savePost = context.getSavePost();
        ForumBasicVo requestPost = context.getRequestPost();
        // A null or empty list stores an empty string rather than leaving the field unset.
        if (CollectionUtils.isEmpty(requestPost.getTopicIdList()))  {
            savePost.getPostInfo().setTopicIds("");
            return;
        }
        // This mutates the request's own list, which the caller later reads to decide the guide
        // payment flag.
        if (requestPost.getTopicIdList().contains(specificTopicIdProperties.getGrainTopicId())) {
            requestPost.getTopicIdList().remove(specificTopicIdProperties.getGrainTopicId());
            requestPost.getTopicIdList().add(specificTopicIdProperties.getAdvertTopicId());
        }
        // Nulls are dropped before joining. For example, [3, null, 7] becomes "3,7".
        savePost.getPostInfo().setTopicIds(Joiner.on(",").skipNulls().join(requestPost.getTopicIdList()));
    }

    /**
     * The position in the chain is looked up from OrderConstant by this class.
     */
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
