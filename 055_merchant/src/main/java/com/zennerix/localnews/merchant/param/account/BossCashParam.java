/*
 * Paged request input that selects one merchant's cash-flow entries by flow type.
 */
package com.zennerix.localnews.merchant.param.account;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel(description = "收支流水上行参数")
public class BossCashParam extends PageParam {

    /**
     * Bean Validation rejects a null id with this message when validated.
     */
    @ApiModelProperty(value = "商家ID", required = true)
    @NotNull(message = "商家ID不能为空")
    private Long merchantId;

    /**
     * Documented codes are 0 for credited and 1 for frozen; only null is rejected.
     */
    @ApiModelProperty(value = "流水类型  0：入账  1：冻结", required = true)
    @NotNull
    private Integer cashType;
}
