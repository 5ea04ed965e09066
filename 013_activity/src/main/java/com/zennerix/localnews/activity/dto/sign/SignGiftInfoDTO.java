/*
 * Describes the sign-in gift popup: whether it can be claimed, the streak day count for its text,
 * the prize type and the gold amount.
 */
package com.zennerix.localnews.activity.dto.sign;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@ApiModel(description = "签到礼包信息")
public class SignGiftInfoDTO {
    /**
     * 是否可领取  true : 可领
     */
    @ApiModelProperty("是否可领取  true : 可领")
    private Boolean enableReceive;
    /**
     * 连续签到天数可获得奖励(礼包弹窗文案填充)
     */
    @ApiModelProperty("连续签到天数可获得奖励(礼包弹窗文案填充)")
    private Integer signDayContinueForAward;
    /**
     * 签到礼包奖品类型  0：vip   1: 小红花
     */
    @ApiModelProperty("签到礼包奖品类型  0：vip  1: 小红花")
    private Integer signGiftType;

    @ApiModelProperty("签到礼包奖励金币数（红花数）")
    private Long signGiftGoldNum;
}
