/*
 * Input for creating an industry category: @NotBlank rejects a null, empty or whitespace-only
 * name, while @NotNull on vipPrice still lets zero or negative prices through.
 */
package com.zennerix.localnews.merchant.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class CategoryCreateParam {

    @ApiModelProperty(value = "行业名称")
    @NotBlank(message = "行业名称不能为空")
    private String catName;

    @ApiModelProperty(value = "行业价格")
    @NotNull(message = "行业价格不能为空")
    private BigDecimal vipPrice;
}
