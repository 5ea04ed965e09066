/*
 * Holds topping flags and one-time job kinds in one enum. ISTOPPING and NOTTOPPING carry the 1/0
 * flag; START and END carry only a name, with a null code.
 */
package com.zennerix.localnews.news.enums;

/**
 * 帖子置顶：是否置顶及置顶开始/结束的一次性任务类型
 */
public enum PostToppingEnum {
    ISTOPPING(1, "TOPPING"),
    NOTTOPPING(0, "NOTTOPPING"),
    START(null, "START"),
    END(null, "END");

    private final Integer code;

    private final String name;

    PostToppingEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
