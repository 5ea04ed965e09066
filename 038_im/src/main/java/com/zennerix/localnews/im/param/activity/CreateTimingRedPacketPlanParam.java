/*
 * Request body for creating a group's timed plan, with constraints that Bean Validation checks
 * when the object is validated; Lombok @Data supplies the accessors.
 */
package com.zennerix.localnews.im.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.Range;

@Data
@ApiModel(description = "创建群组定时红包计划参数")
public class CreateTimingRedPacketPlanParam {

    @ApiModelProperty("群组id")
    @NotNull
    private Long groupId;

    @ApiModelProperty("发送的时间，小时(0-23)")
    @Range(min = 0, max = 23)
    private Integer sendHour;

    @ApiModelProperty("发送的时间，分钟(0-59)")
    @Range(min = 0, max = 59)
    private Integer sendMinute;

    @ApiModelProperty("最少领取到的粮食数量")
    @Min(value = 1)
    private Integer minGrainNum;

    /**
     * Only the 9999 upper bound applies here; the lower bound is set separately on minGrainNum.
     */
    @ApiModelProperty("最多领取到的粮食数量")
    @Max(value = 9999)
    private Integer maxGrainNum;

    @ApiModelProperty("单个红包的发放粮食数量")
    @Max(value = 1000000)
    private Integer totalGrainNum;

    @ApiModelProperty(value = "是否每日循环")
    private Boolean everyDay;
}
