/*
 * Query from one user to another, with a byte-valued follow type.
 */
package com.zennerix.localnews.user.model.param;

import lombok.Data;

@Data
public class UserFollowTypeParam {
    private Long fromUserId;
    private Long toUserId;
    private Byte type;
}
