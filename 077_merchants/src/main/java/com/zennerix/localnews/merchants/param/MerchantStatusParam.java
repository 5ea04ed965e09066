/*
 * Request parameter adding a required user id, an optional area code and a placeholder flag to the
 * base parameters.
 */
package com.zennerix.localnews.merchants.param;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "api传递的通用基础参数")
@Data
public class MerchantStatusParam extends BasicParam {

    private static final long serialVersionUID = 6531407188048073330L;

    @ApiModelProperty(value = "用户id", required = true)
    private Long userId;

    @ApiModelProperty(value = "区域code")
    private String areaCode;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @ApiModelProperty(value = "是否填充占位符")
    private Boolean fillPlaceholder;
}
