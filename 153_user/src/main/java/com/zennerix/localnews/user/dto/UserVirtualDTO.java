/*
 * Response model for one alternate account of a user: id, nickname and avatar, without the admin
 * variant's login flag.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "用户马甲号返回类")
@Data
public class UserVirtualDTO {

    @ApiModelProperty(value = "马甲号id")
    private Long virtualId;

    @ApiModelProperty(value = "马甲号昵称")
    private String virtualNickName;

    @ApiModelProperty(value = "马甲号头像")
    private String virtualHeadImg;

}
