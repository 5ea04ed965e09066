/*
 * Pairs a user id with that user's tag list, created through two static factories; @Data supplies
 * the accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class UserTagRedis {

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 用户标签集合
     */
    private List<UserTag> userTagList;


    /**
     * Gives a new mutable ArrayList rather than null, so callers can add tags straight away.
     */
    public static UserTagRedis buildEmptyUserTagRedis(Long userId) {
        return new UserTagRedis(userId, new ArrayList<>());
    }

    public static UserTagRedis buildUserTagRedis(Long userId, List<UserTag> userTagList) {
        return new UserTagRedis(userId, userTagList);
    }

    private UserTagRedis(Long userId, List<UserTag> userTagList) {
        this.userId = userId;
        this.userTagList = userTagList;
    }

    public UserTagRedis() {
    }
}
