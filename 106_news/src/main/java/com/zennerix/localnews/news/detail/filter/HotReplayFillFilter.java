/*
 * Loads the cached hot replies for the post, keyed by post id, viewer id and area code. It
 * attaches them to the post view and then rewrites each reply's content for display.
 * ForumPostDetailServiceImpl marks this class as skipped on the context in both of its get
 * methods.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.util.ReplyUtils;
import com.zennerix.newidea.component.annotations.FilterBean;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 填充热评
 *
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class HotReplayFillFilter extends AbstractPostDetailFilter {

    private static final Logger log = LoggerFactory.getLogger(HotReplayFillFilter.class);

    private CommentFacadeService commentFacadeService;


    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        // 获取热评
        ForumPostVo forumPostVo = context.getPostInfo();
        List<NewsReplyDTO> cacheHotReplyList = commentFacadeService.getCacheHotReply(forumPostVo.getId(), context.getUserId(),
                context.getAreaCode());
        if (CollectionUtils.isNotEmpty(cacheHotReplyList)) {
            // The same list object is attached, so any changes processReplyContent makes to its
            // elements are visible through the view.
            forumPostVo.setHotReplyDesc(cacheHotReplyList);
            boolean isOutWeb = context.isOutSide();
            cacheHotReplyList.forEach(p -> ReplyUtils.processReplyContent(p, true, isOutWeb));
        } else {
            // Null and empty results both become an empty list, so this filter never leaves a null
            // hot reply list on the view.
            forumPostVo.setHotReplyDesc(Collections.emptyList());
        }
    }

    public HotReplayFillFilter(CommentFacadeService commentFacadeService) {
        this.commentFacadeService = commentFacadeService;
    }

}
