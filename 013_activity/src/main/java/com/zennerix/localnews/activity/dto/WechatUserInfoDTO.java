/*
 * WeChat user profile tied to a user id and keyed by the WeChat unique id wechatUid, with nickname
 * and avatar.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "微信用户信息")
public class WechatUserInfoDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("微信唯一id")
    private String wechatUid;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;
}
