/*
 * Per-user counts of viewed posts, likes, published comments and published posts, all as Long
 * values.
 */
package com.zennerix.localnews.user.model.entity.medal;

import lombok.Data;

@Data
public class UserMedalCounterInfoEntity {
    private Long viewPostCount;
    private Long likeCount;
    private Long publishCommentCount;
    private Long publishPostCount;
}
