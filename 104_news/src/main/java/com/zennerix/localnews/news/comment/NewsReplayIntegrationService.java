package com.zennerix.localnews.news.comment;

import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;

/**
 * 功能描述: admin管理后台 新闻评论相关子模块
 */
public interface NewsReplayIntegrationService {

    /**
     * 评论详情
     * @param newsId
     * @param replyId
     * @return
     */
    AdminReplyDetailDTO getReplyDetail(Long newsId, Long replyId);
}
