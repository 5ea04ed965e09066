/*
 * Compact user profile: id, nickname, avatar URL, a sex code and an info-completion state value.
 */
package com.zennerix.localnews.im.dto;

import lombok.Data;

/**
 * 用户缓存信息
 */
@Data
public class UserBean {

    private Long id;

    private String nickname;

    private String headImg;

    private Byte sex;

    private Long infoCompleteState;
}
