/*
 * Result row pairing a user id with a like count, the shape UserTagMapper.selectLikeNumByUserIds
 * returns.
 */
package com.zennerix.localnews.news.dto;

import lombok.Data;

/**
 * The likes a user's posts and replies received.
 */
@Data
public class UserLikeDTO {
    private Long userId;
    private Long likeNum;
}
