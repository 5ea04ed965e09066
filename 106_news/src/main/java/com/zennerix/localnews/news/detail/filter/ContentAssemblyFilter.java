/*
 * Replaces the post's title with ExtendFactory.getTitle of its title and text field, but only when
 * the context asks for the note title to be filled.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.factory.ExtendFactory;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;

/**
 * 组装帖子内容：需要时将摘要填充为标题
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class ContentAssemblyFilter extends AbstractPostDetailFilter {

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // A null flag counts as false, so the title is left as it was.
        if (Boolean.TRUE.equals(context.getFillNoteTitle())) {
            forumPostVo.setTitle(ExtendFactory.getTitle(forumPostVo.getTitle(), forumPostVo.getTextField()));
        }
    }

    @Override
    public boolean supportParallel() {
        return false;
    }
}
