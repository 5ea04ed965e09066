/*
 * One follow link from userId to followedUserId, with a type.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserFollowRecord {
    private Long userId;
    private Long followedUserId;
    private Byte type;
    private Long id;
}
