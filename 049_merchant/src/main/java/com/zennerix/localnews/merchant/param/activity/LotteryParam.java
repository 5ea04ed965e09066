/*
 * Carries a lottery activity ID on top of the paging fields inherited from LotteryBasePageParam.
 * Lombok generates the accessors, and its equals/hashCode also compare the inherited fields.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Package: com.zennerix.localnews.merchant.param.activity
 * @Description: 抽奖活动参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "活动查询参数")
public class LotteryParam extends LotteryBasePageParam {
    private static final long serialVersionUID = 7987071455708070311L;

    @ApiModelProperty(value = "活动ID")
    private Long lotteryId;
}
