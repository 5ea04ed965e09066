/*
 * Merchant advert info DTO that adds no fields, inheriting all of them from MerchantAdvertInfoVo.
 */
package com.zennerix.localnews.merchants.dto;

import com.zennerix.localnews.merchants.vo.MerchantAdvertInfoVo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel("商家广告信息")
@Data
public class MerchantAdvertInfoDTO extends MerchantAdvertInfoVo {
}
