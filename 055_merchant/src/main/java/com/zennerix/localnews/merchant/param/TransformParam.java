/*
 * Request input carrying the merchant id for the certification-passed action, plus whatever
 * BasicParam supplies; Lombok generates accessors.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商家通过资质认证入参
 */
@Data
@ApiModel(description = "商家通过资质认证")
public class TransformParam extends BasicParam {
    /**
     * Required only in API docs; nothing here rejects a null id.
     */
    @ApiModelProperty(value = "商户id",required = true)
    private Long mid;
}
