/*
 * Carries the user's ID, nickname and avatar address for display on the publish page; Lombok's
 * @Data generates the accessors.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * The user shown on the publish page (首页加号).
 */
@Data
@ApiModel(description = "首页加号中的用户信息")
public class IndexPlusUserInfoDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("用户昵称")
    private String nickName;

    @ApiModelProperty("用户头像")
    private String imgUrl;
}
