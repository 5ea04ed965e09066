/*
 * Request parameter that names a user and a post by id.
 */
package com.zennerix.localnews.user.model.param;

import lombok.Data;

@Data
public class InviteUserPostCashAwardParam {
    private Long userId;
    private Long postId;
}
