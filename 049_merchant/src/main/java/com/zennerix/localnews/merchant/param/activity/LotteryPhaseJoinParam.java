/*
 * Request body for a user joining a lottery phase. The phase ID is mandatory, while the two
 * sharing fields are meant only for joins that come from outside the site.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotNull;

/**
 * @Description 用户参与夺宝活动的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "用户参与夺宝活动的参数")
public class LotteryPhaseJoinParam extends LotteryBaseParam {

    @ApiModelProperty(value = "活动期数ID", required = true)
    @NotNull
    private Long phaseId;

    @ApiModelProperty(value = "分享夺宝活动的用户ID，站外参与特有参数")
    private Long shareUserId;

    /**
     * Left empty when the user reaches the detail page by some other route than the original
     * in-site share.
     */
    @ApiModelProperty(value = "原始活动期数ID（最初从站内分享出去的活动，从其他访问链路进入详情参与时不传递此参数），站外参与特有参数")
    private Long sourcePhaseId;

}
