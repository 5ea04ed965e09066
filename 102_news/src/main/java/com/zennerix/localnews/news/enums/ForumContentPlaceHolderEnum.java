/*
 * Holds the literal tokens that forum post content may contain for area or topic names, the
 * poster's name and several jump links. Each token is read through getPlaceHolder.
 */
package com.zennerix.localnews.news.enums;

/**
 * @Description: 帖子内容占位符枚举
 */
public enum ForumContentPlaceHolderEnum {
    /**
     * 省市区或者话题名称
     */
    AREA_NAME("{areaname}"),
    /**
     * The two letter cases are separate constants with different strings, so matching one spelling
     * never matches the other.
     */
    AREA_NAME_2("{areaName}"),
    /**
     * 帖子发布者的名称
     */
    USER_NAME("{userName}"),
    /**
     * Same split as the area name: matching one case of the user-name token does not cover the
     * other.
     */
    USER_NAME_2("{username}"),
    /**
     * 话题跳转链接占位符
     */
    TOPIC_JUMP_URL("wst-href"),
    /**
     * 用户跳转链接占位符
     */
    USER_JUMP_URL("wst-user-href"),
    /**
     * 炫耀中奖信息跳转链接占位符
     */
    LOTTERY_FLAUNT_JUMP_URL("wst-lottery-flaunt-href"),
    ;

    private String placeHolder;

    ForumContentPlaceHolderEnum(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }
}
