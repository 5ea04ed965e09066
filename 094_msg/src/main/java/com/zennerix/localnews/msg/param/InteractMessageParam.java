/*
 * Interaction-message request body: a user id that bean validation rejects when null, and an area
 * code.
 */
package com.zennerix.localnews.msg.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel(description = "互动消息参数")
@Data
public class InteractMessageParam {

    @ApiModelProperty(value = "用户id", required = true)
    @NotNull(message = "用户id不能为空")
    private Long userId;

    /**
     * Unlike userId, this carries no constraint, so validation accepts null here.
     */
    @ApiModelProperty(value = "地区编码", required = true)
    private String areaCode;
}
