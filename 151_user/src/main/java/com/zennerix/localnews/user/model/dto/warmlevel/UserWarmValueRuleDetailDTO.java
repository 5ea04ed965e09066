/*
 * Describes one warm value rule row for display: the action, the value it gives and the limit on
 * gains.
 */
package com.zennerix.localnews.user.model.dto.warmlevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel("用户温暖值规则明细")
@Data
public class UserWarmValueRuleDetailDTO {

    @ApiModelProperty("操作")
    private String handle;

    /**
     * This value and the limit below are kept as text.
     */
    @ApiModelProperty("温暖值")
    private String warmValue;

    @ApiModelProperty("获得上限")
    private String acquisitionLimit;
}
