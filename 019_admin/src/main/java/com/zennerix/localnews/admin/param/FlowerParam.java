/*
 * Adds the verification code that comes with a flower grant to the shared grant fields of
 * BaseFlowerParam.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 红花礼物入参对象
 */
@Data
@ApiModel(description = "红花发放参数")
public class FlowerParam extends BaseFlowerParam {

    @ApiModelProperty("验证码")
    private String verifyCode;
}
