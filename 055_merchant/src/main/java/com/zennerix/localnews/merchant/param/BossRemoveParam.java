/*
 * Holds the boss user ID whose binding is removed; the @NotNull message applies only when bean
 * validation runs on this object.
 */
package com.zennerix.localnews.merchant.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import javax.validation.constraints.NotNull;

@Data
@ToString
@ApiModel(description = "老板删除绑定关系入参")
public class BossRemoveParam {

    @ApiModelProperty(value = "老板用户id", required = true)
    @NotNull(message = "老板用户id不能为空")
    private Long bossUserId;
}
