/*
 * A user who joined a promotion through the current user's invitation, with nickname, avatar and
 * join time.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
@ApiModel(description = "被邀请参加活动的用户")
public class PrivilegeParticipantDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    @ApiModelProperty("参加时间")
    private Date createTime;
}
