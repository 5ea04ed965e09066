/*
 * Carries the id of the medal grant record to confirm.
 */
package com.zennerix.localnews.admin.param.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @Description 确认勋章发放入参
 */
@ApiModel("确认发放勋章入参")
@Data
public class ConfirmRecordParam {
    /**
     * A null id fails bean validation before any handler uses it.
     */
    @NotNull
    @ApiModelProperty("授予勋章记录")
    private Long grantRecordId;
}
