/*
 * Paged filter for card activation records by phone, activation status and pay status; payType is
 * hidden from the Swagger docs and is described as choosing the order type searched.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("开卡管理参数")
@Data
public class UserActivationCardParam extends PageParam {
    @ApiModelProperty("手机号码")
    private String phone;

    @ApiModelProperty("激活状态")
    private Integer activationStatus;

    @ApiModelProperty("支付状态")
    private Integer payStatus;

    @ApiModelProperty(value = "支付类型，查找不同订单类型的",hidden = true)
    private String payType;
}
