/*
 * VIP claim status for a WeChat user keyed by unionId, with nickname, avatar, the claimed flag and
 * nested VipInfoDTO details; it is like UserVipInfoDTO without the display toggles.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "微信用户vip信息")
public class WechatVipInfoDTO {

    @ApiModelProperty("微信唯一id")
    private String unionId;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    @ApiModelProperty("是否已领取vip")
    private Boolean vip;

    @ApiModelProperty("vip信息")
    private VipInfoDTO vipInfo;
}
