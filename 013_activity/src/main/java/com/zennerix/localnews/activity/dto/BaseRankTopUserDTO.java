/*
 * Identifies one user shown on a leaderboard by ID, nickname and avatar URL, and Lombok's @Data
 * supplies the accessors.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "排行榜上的用户信息")
public class BaseRankTopUserDTO {

    @ApiModelProperty("排行榜上的用户ID")
    private Long rankUserId;

    @ApiModelProperty("排行榜上的用户昵称")
    private String rankNickName;

    @ApiModelProperty("排行榜上的用户头像地址")
    private String rankHeadImg;
}
