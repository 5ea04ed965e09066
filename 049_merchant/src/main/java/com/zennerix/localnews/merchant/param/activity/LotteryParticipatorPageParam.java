/*
 * Paging request for listing the participants of one lottery phase. It adds a phase ID to the
 * fields inherited from LotteryBasePageParam.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Package: com.zennerix.localnews.merchant.param.activity
 * @Description: 参与人员分页信息获取参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "参与人员分页信息获取")
public class LotteryParticipatorPageParam extends LotteryBasePageParam {

    /**
     * Nullable, because no validation constraint is declared on it.
     */
    @ApiModelProperty(value = "活动期数ID")
    private Long phaseId;
}
