/*
 * Pairs a user id with a like count; Lombok generates the accessors.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

/**
 * 用户获得的点赞数（新闻服务统计）
 */
@Data
public class UserLikeVo {
    private Long userId;
    private Long likeNum;
}
