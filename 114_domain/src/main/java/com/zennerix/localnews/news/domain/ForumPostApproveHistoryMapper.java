/*
 * Appends rows to a forum post's approval history and lists them back for a post.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostApproveHistoryMapper {
    int addApproveHistory(AdminForumPostApproveHistory adminForumPostApproveHistory);

    /**
     * The post id is bound as id, and action is a second filter passed to the SQL.
     */
    List<AdminForumPostApproveHistory> getApproveHistoryList(@Param("id") Long postId, @Param("action") Integer action);
}
