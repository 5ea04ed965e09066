/*
 * Names the post lists a recommendation can be asked for, each with an int code. getByCode
 * resolves a code back to its constant.
 */
package com.zennerix.localnews.news.enums;

import java.util.Objects;

public enum RecommendTypeEnum {

    LOCAL_INDEX(3, "本地圈首页"),
    TOPIC_NEWEST(2, "话题内最新"),
    /**
     * Codes do not follow declaration order: this constant holds 0, and 1 belongs to none.
     */
    TOPIC_HOST(0, "话题内热门"),
    COLLECT(4, "我的收藏"),
    RELEASE(5, "我的发布"),
    SHARE_RELEASE(6, "分享我的发布内容"),
    FOLLOW(7, "我关注的用户列表"),
    GRAIN(8, "开仓放粮的帖子列表"),
    GRAIN_SORT(9, "开仓放粮最新列表的特殊排序"),
    ;

    private int code;
    private String name;

    RecommendTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changing a code on the shared constant alters what getByCode finds for every caller.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Scans the constants linearly and returns null when nothing matches, e.g. getByCode(1), so
     * callers need a null check.
     */
    public static RecommendTypeEnum getByCode(int code) {
        for (RecommendTypeEnum value : RecommendTypeEnum.values()) {
            if (Objects.equals(code, value.getCode())) {
                return value;
            }
        }
        return null;
    }


}
