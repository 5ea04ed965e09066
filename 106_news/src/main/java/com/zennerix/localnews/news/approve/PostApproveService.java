/*
 * Defines the admin-facing post review operations: batch or single approval to a target status
 * with a comment and operator id, and reading a post's review history, which is limited by a
 * maximum status.
 */
package com.zennerix.localnews.news.approve;

import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;

import java.util.List;

/**
 * 供管理后台使用的帖子审核服务
 *
 */
public interface PostApproveService {

    /**
     * postIds is one string holding several ids, and status is a raw integer rather than a
     * PostStatusEnum.
     */
    void batchApprove(String postIds, Integer status, String comment, Long operatorId);

    /**
     * 单个审核
     *
     * @param postId
     * @param status
     * @param comment
     * @param operatorId
     */
    void approve(Long postId, PostStatusEnum status, String comment, Long operatorId);

    List<AdminForumPostApproveHistory> getApproveHistoryList(Long id, Integer maxStatus);
}
