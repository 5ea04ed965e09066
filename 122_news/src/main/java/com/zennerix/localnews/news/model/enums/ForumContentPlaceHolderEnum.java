/*
 * Lists the placeholder tokens that forum content may contain, each read through getPlaceHolder.
 * Area and user names have both a lowercase and a camel-case spelling.
 */
package com.zennerix.localnews.news.model.enums;

public enum ForumContentPlaceHolderEnum {

    AREA_NAME("{areaname}"),
    AREA_NAME_2("{areaName}"),
    USER_NAME("{userName}"),
    USER_NAME_2("{username}"),
    TOPIC_JUMP_URL("wst-href"),
    USER_JUMP_URL("wst-user-href"),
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
