package com.zennerix.localnews.news.detail;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.detail.context.PostDetailOriginalParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

/**
 * Builds a ForumPostVo either from the raw request parameter or from a prepared context; the
 * context form lets callers preset filters and location.
 */
public interface ForumPostDetailService {

    /**
     * 获取帖子详情
     *
     * @param param 帖子请求参数
     *
     * @return 帖子信息
     */
    ForumPostVo get(PostDetailOriginalParam param);

    /**
     * 获取帖子详情
     *
     * @param context 上下文
     *
     * @return 帖子信息
     */
    ForumPostVo get(ForumPostDetailContext context);
}
