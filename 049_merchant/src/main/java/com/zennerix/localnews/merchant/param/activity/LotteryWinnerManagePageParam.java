/*
 * Paging query for managing lottery winners. On top of PageParam's paging fields, it filters by
 * activity ID, activity title and prize-delivery status.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Package: com.zennerix.localnews.merchant.param.activity
 * @Description: 中奖人员管理分页查询参数
 */
@Data
@ApiModel(description = "中奖人员管理分页查询参数")
public class LotteryWinnerManagePageParam extends PageParam {

    @ApiModelProperty("活动ID")
    private Long lotteryId;

    @ApiModelProperty("活动标题")
    private String lotteryTitle;

    /**
     * Null selects every status, 1 selects prizes already delivered, and 2 selects prizes not yet
     * delivered.
     */
    @ApiModelProperty("发奖状态，空为全部，1：已发奖、2：未发奖")
    private Integer status;
}
