/*
 * Paging input for reading the replies of one news item, picked by newsId.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.zennerix.newidea.component.vo.PageParam;

/**
 * 运营后台查询新闻评论
 *
 */
public class AdminNewsReplyParam extends PageParam implements INewsIdSharding {

    /**
     * 新闻 ID
     */
    private Long newsId;

    public Long getNewsId() {
        return newsId;
    }

    /**
     * Returns this, so a caller can chain the call after construction.
     */
    public AdminNewsReplyParam setNewsId(Long newsId) {
        this.newsId = newsId;
        return this;
    }
}
