/*
 * Detail view of one custom medal granted to a user: the user's profile and level, plus the
 * medal's explanation, display icon and grant time. Unlike the achievement medal view, it names a
 * single medal by id and carries no list of levels.
 */
package com.zennerix.localnews.user.model.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel("定制勋章详情VO")
public class CustomMedalDetailVO {
    @ApiModelProperty("勋章id")
    private Long medalId;
    @ApiModelProperty("用户昵称")
    private String nickname;
    @ApiModelProperty("用户id")
    private Long userId;
    @ApiModelProperty("头像url")
    private String headImg;
    @ApiModelProperty("用户等级")
    private Integer userLevel;
    @ApiModelProperty("用户等级图标")
    private String userLevelImg;
    @ApiModelProperty("当前勋章等级的说明")
    private String medalExplain;
    @ApiModelProperty("展示图标地址")
    private String displayIconUrl;
    @ApiModelProperty("授予时间")
    private Date grantDateTime;
}
