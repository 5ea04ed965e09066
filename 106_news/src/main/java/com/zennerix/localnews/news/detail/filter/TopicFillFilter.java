/*
 * Loads the topic list for the post detail from the post's topic ID string, resolved against the
 * viewer's location and user ID through ForumTopicService.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.tools.StringUtils;

/**
 * 填充帖子关联的话题信息
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class TopicFillFilter extends AbstractPostDetailFilter {

    private ForumTopicService forumTopicService;

    public TopicFillFilter(ForumTopicService forumTopicService) {
        this.forumTopicService = forumTopicService;
    }

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // With blank or null topic IDs, no lookup is made and the topic list stays unset.
        if (StringUtils.isNotBlank(forumPostVo.getTopicIds())) {
            // The location and user ID are passed along, so the topics returned can differ by
            // viewer.
            forumPostVo.setTopicList(forumTopicService.loadTopicByIds(forumPostVo.getTopicIds(), context.getLocation(), context.getUserId()));
        }
    }

    /**
     * ExtendContentFillFilter reads the topic list, so this one runs before it, outside the parallel batch.
     */
    @Override
    public boolean supportParallel() {
        return false;
    }
}
