/*
 * Maps each business location, such as the headline home page or a topic list, to the int code
 * reported for it and a display name. The static getName turns a reported code back into that
 * name.
 */
package com.zennerix.localnews.news.enums;

/**
 * @Description: 按不同业务流程配置的地址
 */
public enum OperationLocationEnum {

    HOME_PAGE(1,"头条首页"),
    FORUM_HOME_PAGE(2,"社区首页"),
    FORUM_TOPIC_NEWEST(3,"话题最新"),
    FORUM_TOPIC_HOT(4,"话题热门"),
    /**
     * Has the same name text as FORUM_TOPIC_NEWEST, so getName returns identical text for codes 3
     * and 5.
     */
    FORUM_PLATE_NEWEST(5,"话题最新"),
    FORUM_PLATE_ELITE(6,"板块精华"),
    FORUM_POST_DETAIL(7,"帖子详情相关推荐"),
    NEWS_DETAIL(8,"新闻详情"),
    NOTE_DETAIL(9,"小纸条详情");

    /**
     * 上报code
     */
    private int code;

    /**
     * 名称
     */
    private String name;

    OperationLocationEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in order and returns the first matching name; an unknown code such as 0
     * yields an empty string, never null.
     */
    public static String getName(int code) {
        for (OperationLocationEnum operation : OperationLocationEnum.values()) {
            if (code == operation.getCode()) {
                return operation.getName();
            }
        }
        return "";
    }
}
