/*
 * Appends extra text to the post content. It first adds the editor message loaded by the post's
 * editor message id, then the content of the first topic in the post's topic list. The two appends
 * run in that order, so topic text ends up after editor text.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.post.EditorMessageService;
import com.zennerix.newidea.component.annotations.FilterBean;

import org.apache.commons.collections.CollectionUtils;

/**
 * 对描述内容进行扩展
 *
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class ExtendContentFillFilter extends AbstractPostDetailFilter {
    private EditorMessageService editorMessageService;

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        if (null != forumPostVo.getEditorMessageId()) {
            forumPostVo.setContent(forumPostVo.getContent() + editorMessageService.loadContent(forumPostVo.getEditorMessageId()));
        }
        // Only index 0 is used and later topics are ignored. A null first entry or null topic
        // content adds nothing.
        if (CollectionUtils.isNotEmpty(forumPostVo.getTopicList())) {
            TopicVo topicVo = forumPostVo.getTopicList().get(0);
            if (null != topicVo && topicVo.getContent() != null) {
                forumPostVo.setContent(forumPostVo.getContent() + topicVo.getContent());
            }
        }
    }

    /**
     * Returns false when asked whether this filter supports parallel running.
     */
    public boolean supportParallel() {
        return false;
    }

    public ExtendContentFillFilter(EditorMessageService editorMessageService) {
        this.editorMessageService = editorMessageService;
    }
}
