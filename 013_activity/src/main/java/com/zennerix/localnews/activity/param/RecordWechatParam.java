/*
 * Record of a WeChat user who opened a page shared by a user: the sharer's id, the visitor's
 * WeChat ids and profile, and the platform. No field carries a validation constraint, so any of
 * them may be null.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "记录访问好友分享页面的微信用户")
public class RecordWechatParam {

    @ApiModelProperty("分享的用户ID")
    private Long userId;

    @ApiModelProperty("微信唯一id")
    private String wechatUid;

    @ApiModelProperty("微信openId")
    private String openId;

    @ApiModelProperty("微信昵称")
    private String nickname;

    @ApiModelProperty("微信头像")
    private String headImg;

    @ApiModelProperty("平台")
    private Integer platform;
}
