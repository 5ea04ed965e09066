/*
 * Result of a sign-in request: a success flag, the daily flower reward, whether a gift became
 * available, and tomorrow's reward. Lombok @Data generates its accessors.
 */
package com.zennerix.localnews.activity.dto.sign;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "签到结果")
@Data
public class SignResultDTO {

    @ApiModelProperty(value = "签到结果 true:成功")
    private Boolean sign;

    @ApiModelProperty(value = "签到奖励金币数（红花数）--日常奖励")
    private Long goldNum;

    @ApiModelProperty(value = "签到后是否有签到礼包")
    private Boolean enableGift;

    @ApiModelProperty(value = "明日签到可获得金币数（红花数）")
    private Long tomorrowFlowers;
}
