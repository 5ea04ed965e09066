/*
 * Exposes the members inherited from BmBaseInfo as its own API model and adds no fields.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;

import lombok.Data;

@Data
@ApiModel(description = "便民商家详情")
public class MerchantBmDetailDTO extends BmBaseInfo {
}
