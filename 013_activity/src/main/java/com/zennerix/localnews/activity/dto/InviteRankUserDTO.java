/*
 * Carries one row of the invite leaderboard: the shared rank-user fields plus follow status and
 * the number of users invited.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 邀请排行榜的用户信息相关字段的封装
 *
 */
@Data
@ApiModel(description = "邀请排行榜的用户信息相关字段")
public class InviteRankUserDTO extends BaseRankTopUserDTO{

    @ApiModelProperty("true表示当前用户已关注该用户")
    private Boolean follow;

    @ApiModelProperty("邀请用户总数")
    private Integer inviteTotal;

}
