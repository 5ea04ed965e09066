/*
 * Response model for managing a user's alternate accounts: id, nickname, avatar and current login
 * state.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("用户马甲号管理返回类")
@Data
public class UserVirtualAdminDTO {
    @ApiModelProperty(value = "马甲号id")
    private Long virtualId;
    @ApiModelProperty(value = "马甲号昵称")
    private String virtualNickName;
    @ApiModelProperty(value = "马甲号头像")
    private String virtualHeadImg;
    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    @ApiModelProperty(value = "当前是否登陆 true: 已登陆")
    private Boolean isLogin;
}
