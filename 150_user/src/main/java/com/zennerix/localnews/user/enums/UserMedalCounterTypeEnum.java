/*
 * Medal kinds that carry counters, each with an integer code from 1 to 6 and a Chinese
 * description. UserMedalTypeEnum repeats the same codes and descriptions and adds code 0.
 */
package com.zennerix.localnews.user.enums;

/**
 * 用户勋章类型
 */
public enum UserMedalCounterTypeEnum {

    SIGN_MEDAL(1, "签到勋章"),
    POST_MEDAL(2, "帖子勋章"),
    COMMENT_MEDAL(3, "评论勋章"),
    LIKE_MEDAL(4, "点赞勋章"),
    VIEW_POST_MEDAL(5, "浏览帖子"),
    COMPLETE_USER_INFO(6, "完善用户信息勋章"),
    ;

    private Integer code;
    private String description;

    UserMedalCounterTypeEnum(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
