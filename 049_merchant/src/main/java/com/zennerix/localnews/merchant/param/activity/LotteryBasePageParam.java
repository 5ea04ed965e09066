/*
 * Adds the caller's user id and area code to PageParam. With callSuper equality, two requests
 * match only when their paging and both fields match.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.newidea.component.vo.PageParam;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Paged base parameter of the lottery (夺宝) list requests: paging plus the current user and area.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "夺宝活动分页基础参数")
public class LotteryBasePageParam extends PageParam {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "当前用户ID")
    private Long userId;

    @ApiModelProperty(value = "当前用户所在区域编码")
    private String areaCode;
}
