/*
 * Plain bean holding a VIP lookup's user id and WeChat id, each described for the generated
 * Swagger API docs.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Vip查询参数
 */
@ApiModel(description = "vip查询参数")
public class VipParam {

    /**
     * Boxed Long, so an id left unset stays null rather than zero.
     */
    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("微信id")
    private String wechatUid;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getWechatUid() {
        return wechatUid;
    }

    public void setWechatUid(String wechatUid) {
        this.wechatUid = wechatUid;
    }
}
