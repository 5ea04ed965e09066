package com.zennerix.localnews.common.vo;

import io.swagger.annotations.ApiModel;

/**
 * api传递的通用基础参数
 */
@ApiModel(description = "api传递的通用基础参数")
public class BasicParam extends com.zennerix.newidea.component.vo.BasicParam {
}
