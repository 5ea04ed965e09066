/*
 * Lombok carrier naming the follower, the followed user and the action type.
 */
package com.zennerix.localnews.param;

import lombok.Data;

/**
 * 用户关注参数
 */
@Data
public class UserFollowTypeParam {

    private Long fromUserId;

    private Long toUserId;

    /** 关注类型 0:关注 */
    private Byte type;
}
