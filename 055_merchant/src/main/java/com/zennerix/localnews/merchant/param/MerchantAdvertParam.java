/*
 * Advert save-or-edit request; declares no fields of its own, only those inherited.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.localnews.merchants.vo.MerchantAdvertInfoVo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel("保存 | 编辑 商家广告参数")
@Data
public class MerchantAdvertParam extends MerchantAdvertInfoVo  {



}
