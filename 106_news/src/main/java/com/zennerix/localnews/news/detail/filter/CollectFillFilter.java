/*
 * Marks on the post view whether the requesting user has collected it, by counting that user's
 * collect records for the post. It runs in the POST_DETAIL_FILTER group.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.domain.ForumPostCollectMapper;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;

import javax.annotation.Resource;

/**
 * 填充当前登录用户是否已经收藏此贴子
 *
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class CollectFillFilter extends AbstractPostDetailFilter {

    @Resource
    private ForumPostCollectMapper forumPostCollectMapper;

    @Override
    public void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // Anonymous requests leave the collected flag as it was restored. A count above zero
        // becomes 1 and zero becomes 0.
        if (null != context.getUserId()) {
            forumPostVo.setCollected(forumPostCollectMapper.queryCollect(context.getUserId(), forumPostVo.getId()) > 0 ? 1 : 0);
        }
    }
}
