/*
 * A user's nickname, head image, first login time and days in the app. firstLoginTime is Object,
 * so any type passes.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class UserRegisterInfoDTO {
    private Long userId;
    private String nickname;
    private String headImg;
    private Object firstLoginTime;
    private Integer intoAppDays;
}
