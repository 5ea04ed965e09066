/*
 * Moves gold of one type from a user to a target user.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class TransformGoldParam {
    private Long userId;
    private Object goldType;
    private Integer gold;
    private Long targetUserId;
}
