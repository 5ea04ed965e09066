/*
 * Service contract for forum post snapshots: three ways to record one (from two post shapes or
 * from a post id, with an operator id), listing a post's snapshots and loading one snapshot back
 * as a post view.
 */
package com.zennerix.localnews.news.snapshot;

import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.List;

public interface ForumPostSnapshotService {

    /**
     * 插入
     * @param post
     * @param operatorId
     */
    void insertSnapshot(AdminBaseForumPost post, Long operatorId);

    void insertSnapshot(ForumBasicVo post, Long operatorId);

    void insertSnapshot(Long postId, Long operatorId);

    /**
     * 查询
     * @param newsId
     * @return
     */
    List<ForumSnapshotInfo> listSnapshots(Long newsId);

    ForumPostVo getSnapshotInfo(Long snapshotId);
}
