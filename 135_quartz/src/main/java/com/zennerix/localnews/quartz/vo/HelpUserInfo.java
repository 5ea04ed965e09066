/*
 * Lombok data bean with a user's id, nickname and head image.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;


/**
 * 求助用户信息
 */
@Data
public class HelpUserInfo {

    private Long userId;
    private String nickname;
    private String headImg;
}
