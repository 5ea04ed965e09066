/*
 * Holds one comment on a crawled post: post and parent ids, content, the commenter's nickname and
 * image, and the creation time. Unlike the post, it has no status field.
 */
package com.zennerix.localnews.sync.vo.spider;

import java.util.Date;
import lombok.Data;

/**
 * A comment of a crawled forum post (spider_forum_post_comment).
 */
@Data
public class SpiderForumPostComment {

    private Long id;
    private Long postId;
    private String content;
    private String nickName;
    private String authImg;
    private Long parentId;
    private Date createTime;
}
