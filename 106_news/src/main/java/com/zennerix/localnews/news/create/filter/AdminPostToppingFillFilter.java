/*
 * Copies the request's topping fields into a new topping entity and attaches it to the admin post
 * being saved. Any topping already on savePost is replaced. It expects savePost to exist.
 */
package com.zennerix.localnews.news.create.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Date;

@FilterBean(group = {"ADMIN_POST_CREATE_FILTER"})
public class AdminPostToppingFillFilter implements IFilter<AdminPostContext> {

    @Override
    public void doFilter(AdminPostContext context) {
        ForumPostDetailBO savePost = context.getSavePost();
        AdminForumPost requestPost = context.getRequestPost();
        ForumPostToppingEntity entity = new ForumPostToppingEntity();
        // Takes the post id from the request, not from savePost.
        entity.setPostId(requestPost.getId());
        entity.setIsTopping(requestPost.getIsTopping());
        entity.setWeight(requestPost.getWeight());
        entity.setStartTopTime(requestPost.getStartTopTime());
        entity.setEndTopTime(requestPost.getEndTopTime());
        // Gets the current time on every run, including updates.
        entity.setCreateTime(new Date());


        savePost.setTopping(entity);
    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
