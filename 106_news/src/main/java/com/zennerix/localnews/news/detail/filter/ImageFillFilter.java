/*
 * Fills the images of the post detail by passing the post VO to
 * ForumPostImageHelper.exchangeDetailPost, in the "POST_DETAIL_FILTER" group.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.detail.helper.ForumPostImageHelper;
import com.zennerix.newidea.component.annotations.FilterBean;

/**
 * 填充帖子详情展示的图片
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class ImageFillFilter extends AbstractPostDetailFilter {

    private ForumPostImageHelper forumPostImageHelper;

    public ImageFillFilter(ForumPostImageHelper forumPostImageHelper) {
        this.forumPostImageHelper = forumPostImageHelper;
    }

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        forumPostImageHelper.exchangeDetailPost(context.getPostInfo());
    }
}
