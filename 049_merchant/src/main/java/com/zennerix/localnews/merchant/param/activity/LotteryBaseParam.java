/*
 * Carries the same user id and area code as LotteryBasePageParam but extends BasicParam instead of
 * PageParam. Equality likewise includes the inherited BasicParam fields.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.localnews.common.vo.BasicParam;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Base parameter of the lottery (夺宝) requests: the client's base params plus the current user and area.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "夺宝活动基础参数")
public class LotteryBaseParam extends BasicParam {

    @ApiModelProperty(value = "当前用户ID")
    private Long userId;

    @ApiModelProperty(value = "当前用户所在区域编码")
    private String areaCode;
}
