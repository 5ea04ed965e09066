/*
 * Validated request for opening a timed red packet; @EqualsAndHashCode(callSuper = true) makes
 * equality include the BasicParam fields, and areaCode has no constraint, so it may be null.
 */
package com.zennerix.localnews.im.param.activity;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "打开红包参数")
public class OpenRedPackageParam extends BasicParam {

    @ApiModelProperty("打开红包的用户")
    @NotNull(message = "用户ID不能为空")
    private Long userId;

    @ApiModelProperty("定时红包ID")
    @NotNull(message = "红包ID不能为空")
    private Long redPackageId;

    @ApiModelProperty("基本请求参数 areaCode")
    private String areaCode;
}
