/*
 * Gives every post-detail filter the same shape: doFilter hands over to internalDoFilter, and
 * getOrder takes the position from OrderConstant by the concrete class.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.newidea.component.filter.IFilter;

/**
 * 帖子详情过滤器基类，顺序取自OrderConstant
 */
public abstract class AbstractPostDetailFilter implements IFilter<ForumPostDetailContext> {

    @Override
    public void doFilter(ForumPostDetailContext context) {
        internalDoFilter(context);
    }

    /**
     * This method is package-private, so subclasses have to live in this package.
     */
    abstract void internalDoFilter(ForumPostDetailContext context);

    @Override
    public int getOrder() {
        // getClass() is the subclass, so each filter gets its own entry in OrderConstant.
        return OrderConstant.getOrder(getClass());
    }
}
