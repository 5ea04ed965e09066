package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.BaseMerchantBean;

import io.swagger.annotations.ApiModel;

/**
 * 商户信息内容入参管理
 *
 */
@ApiModel(description = "商户信息新增、编辑参数")
public class MerchantParam extends BaseMerchantBean{
}
