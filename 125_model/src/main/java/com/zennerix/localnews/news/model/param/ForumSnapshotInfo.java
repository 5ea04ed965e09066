/*
 * Two ids are kept: id names the snapshot and postId the post it was taken of, so several
 * snapshots can share one postId.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

import java.util.Date;

/**
 * A snapshot of a post as listed: snapshot id, post id, title and when it was taken.
 */
@Data
public class ForumSnapshotInfo {

    private Long id;

    private Long postId;

    private String title;

    private Date createTime;
}
