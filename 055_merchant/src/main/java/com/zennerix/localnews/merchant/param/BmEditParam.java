package com.zennerix.localnews.merchant.param;

import com.zennerix.localnews.merchant.dto.BmBaseInfo;

import io.swagger.annotations.ApiModel;

/**
 * @description: 便民服务编辑入参
 **/
@ApiModel(description = "编辑便民服务商户信息参数")
public class BmEditParam extends BmBaseInfo {
}
