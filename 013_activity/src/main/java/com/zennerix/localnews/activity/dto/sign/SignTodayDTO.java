/*
 * Today's sign-in status: whether the user has already signed in, and the daily flower reward.
 * Lombok generates accessors and a builder.
 */
package com.zennerix.localnews.activity.dto.sign;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@ApiModel(description = "今日签到状态信息")
@Builder
@Data
public class SignTodayDTO {

    @ApiModelProperty(value = "今日是否已签到 true : 已签")
    private Boolean enableSignToday;

    @ApiModelProperty(value = "签到可获得金币数(红花数)--日常签到红花数")
    private Integer goldNum;

    /**
     * Parameters follow the fields' declared order, which the Lombok builder relies on when
     * build() calls this constructor.
     */
    public SignTodayDTO(Boolean enableSignToday, Integer goldNum) {
        this.enableSignToday = enableSignToday;
        this.goldNum = goldNum;
    }
}
