/*
 * Request naming a user and a red packet, with @NotNull on both ids.
 */
package com.zennerix.localnews.im.param.activity;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel(description = "红包创建信息")
@Data
public class RedPackageStatusParam extends BasicParam {

    @ApiModelProperty("当前用户ID")
    @NotNull(message = "用户ID不能为空")
    private Long userId;

    @ApiModelProperty("红包id")
    @NotNull(message = "红包id不能为空")
    private Long redPackageId;

}
