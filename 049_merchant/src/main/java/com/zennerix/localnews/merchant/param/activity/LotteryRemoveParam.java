/*
 * Parameters for deleting a lottery activity. They pair the activity ID with the ID of the
 * operator performing the deletion, and neither field is validated here.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Package: com.zennerix.localnews.merchant.param.activity
 * @Description: 删除活动参数
 */
@Data
@ApiModel(description = "删除活动参数")
public class LotteryRemoveParam {

    @ApiModelProperty("活动ID")
    private Long lotteryId;

    @ApiModelProperty("当前操作的运营ID")
    private Long currentUserId;
}
