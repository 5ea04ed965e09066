/*
 * Carries a withdrawal request in which no field is validated, so any field may be null. requestIp
 * is ignored by Jackson, but areaCode is only hidden from the docs and can still arrive in JSON.
 */
package com.zennerix.localnews.payment.param;

import com.zennerix.newidea.component.vo.BasicParam;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(description = "用户申请提现的参数")
public class UserWithdrawParam extends BasicParam {

    @ApiModelProperty("提现选项ID,根据6-03-2接口获取")
    private Long withdrawId;

    @ApiModelProperty("提现用户ID")
    private Long userId;

    @ApiModelProperty(value = "请求IP", hidden = true)
    @JsonIgnore
    private String requestIp;

    @ApiModelProperty(value = "地区编码", hidden = true)
    private String areaCode;
}
