/*
 * Links one post id to one topic id, with the time the link was created.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;

/**
 * Link of a post to a topic (forum_post_topic).
 */
@Data
public class ForumPostTopic {

    private Long id;
    private Long postId;
    private Long topicId;
    private Date createTime;
}
