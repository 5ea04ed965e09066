/*
 * One user in a follow list: profile, follow status, VIP flag and warm level.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.localnews.user.model.UserWarmLevelDTO;

import lombok.Data;

@Data
public class UserFollow {
    private Long userId;
    private Byte status;
    private Integer isVip;
    private UserWarmLevelDTO userWarmLevelDTO;
    private String nickname;
    private String headImg;
    private Byte sex;
    private String personalProfile;
}
