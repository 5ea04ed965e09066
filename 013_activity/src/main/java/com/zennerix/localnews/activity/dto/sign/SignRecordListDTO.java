/*
 * Carries one day of the sign-in calendar: its date, whether it was signed or filled in, whether
 * it is today, its flower reward and gift flag. Lombok @Data generates the accessors.
 */
package com.zennerix.localnews.activity.dto.sign;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(description = "签到日历")
@Data
public class SignRecordListDTO {

    @ApiModelProperty(value = "签到对应日期")
    private String signDate;

    @ApiModelProperty(value = "签到对应日期")
    @JsonIgnore
    private Date dateSign;

    @ApiModelProperty(value = "是否已签到，true表示已签到")
    private Boolean signFlag;

    @ApiModelProperty(value = "是否是今天")
    private Boolean isToday;

    @ApiModelProperty(value = "是否补签")
    private Boolean fill;

    @ApiModelProperty(value = "签到奖励金币数（红花数）")
    private Long goldNum;

    @ApiModelProperty(value = "是否有签到红包")
    private Boolean enableGift;
}
