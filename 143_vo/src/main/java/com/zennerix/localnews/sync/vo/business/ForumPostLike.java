/*
 * One like of a forum post: the post and user ids, the liking user's image and name, an isVest
 * flag and the creation time.
 */
package com.zennerix.localnews.sync.vo.business;

import java.util.Date;
import lombok.Data;

/**
 * A like of a forum post (forum_post_like).
 */
@Data
public class ForumPostLike {

    private Long id;
    private Long postId;
    private Long userId;
    private String userImg;
    private String userName;
    private Byte isVest;
    private Date createTime;
}
