/*
 * Request body for assigning a custom medal to a user. Lombok generates the accessors, and Bean
 * Validation rejects a request without a user id or medal id.
 */
package com.zennerix.localnews.admin.param.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @Description: 用户定制勋章入参
 */
@ApiModel(value = "用户定制勋章入参")
@Data
public class UserCustomMedalParam {

    @ApiModelProperty(value = "用户id")
    @NotNull
    private Long userId;

    @ApiModelProperty(value = "勋章id")
    @NotNull
    private Long medalId;

    /**
     * This is optional and has no default, so it stays null when the caller omits it.
     */
    @ApiModelProperty(value = "是否通知用户")
    private Boolean notifyUser;
    @ApiModelProperty(value = "通知删除原因")
    private String notifyReason;
}
