/*
 * Medal kinds with integer codes and Chinese descriptions. Code 0 is the general custom medal, and
 * codes 1 to 6 repeat those of UserMedalCounterTypeEnum.
 */
package com.zennerix.localnews.user.enums;

public enum UserMedalTypeEnum {
    // 0表示普通勋章
    GENERAL_CUSTOM_MEDAL(0, "普通定制勋章"),
    SIGN_MEDAL(1, "签到勋章"),
    POST_MEDAL(2, "帖子勋章"),
    COMMENT_MEDAL(3, "评论勋章"),
    LIKE_MEDAL(4, "点赞勋章"),
    VIEW_POST_MEDAL(5, "浏览帖子"),
    COMPLETE_USER_INFO(6, "完善用户信息勋章"),
    ;

    private Integer code;
    private String description;

    UserMedalTypeEnum(Integer code, String description) {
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
