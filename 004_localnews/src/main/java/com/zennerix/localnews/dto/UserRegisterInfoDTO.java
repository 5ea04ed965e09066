/*
 * Lombok @Data holder of a user's id, nickname, head image and days since registering.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * Registration info of a user.
 */
@Data
public class UserRegisterInfoDTO {

    private Long userId;

    private String nickname;

    private String headImg;

    /** 注册至今的天数 */
    private Integer intoAppDays;
}
