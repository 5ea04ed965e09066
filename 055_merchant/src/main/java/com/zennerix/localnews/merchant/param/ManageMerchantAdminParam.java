/*
 * Carries the current and target merchant-admin IDs for a back-office swap, plus the operator.
 */
package com.zennerix.localnews.merchant.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

/**
 * @description: 后台商家管理修改商家管理人员
 **/
@Data
@ToString
@ApiModel(description = "后台商家管理修改入参")
public class ManageMerchantAdminParam {

    @ApiModelProperty(value = "当前商家管理id", required = true)
    private Long currMerchantId;

    @ApiModelProperty(value = "要更换的目标商家管理id", required = true)
    private Long targetMerchantId;

    /**
     * Hidden from the generated Swagger docs although flagged required, so API clients are not
     * shown this field.
     */
    @ApiModelProperty(value = "操作人员", hidden = true, required = true)
    private Long currentUserId;
}
