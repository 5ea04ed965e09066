/*
 * One list entry: user id, nickname and head image address.
 */
package com.zennerix.localnews.user.model.vo;

import lombok.Data;

@Data
public class FollowUserListVO {
    private Long userId;

    private String nickname;

    private String headImg;
}
