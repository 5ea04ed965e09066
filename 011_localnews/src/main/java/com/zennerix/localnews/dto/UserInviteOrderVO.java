/*
 * Holds one entry in a ranking of users by invite count: user id, nickname, avatar and number of
 * invitees.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor is package-private, so other code builds instances through the builder
 * or through the no-args constructor plus setters.
 */
@ApiModel("用户邀请人数排行榜信息")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@Data
public class UserInviteOrderVO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    @ApiModelProperty("用户收徒数量")
    private Integer inviteNum;
}
