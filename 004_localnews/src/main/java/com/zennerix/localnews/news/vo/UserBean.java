/*
 * User profile fields that IntegrationConverter.of fills from the user center's UserInfoBO, with
 * accessors generated by Lombok.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * User info cached by the news side.
 */
@Data
public class UserBean {

    private Long id;

    private String nickname;

    private String headImg;

    /** 用户状态 */
    private Byte state;

    private Byte sex;

    /** 用户类型 */
    private Byte type;

    private String locationCode;

    private String locationName;

    /** 用户判断标记位 */
    private Long judgeMarker;
}
