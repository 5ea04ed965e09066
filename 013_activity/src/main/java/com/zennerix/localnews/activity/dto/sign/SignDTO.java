/*
 * Base sign-in response holding only today's sign state; DailySignDTO extends it.
 */
package com.zennerix.localnews.activity.dto.sign;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 签到信息
 */
@Data
@ApiModel("签到信息")
public class SignDTO {

    @ApiModelProperty("今日签到状态（true表示今日已签到）")
    private Boolean todaySignState;

}
