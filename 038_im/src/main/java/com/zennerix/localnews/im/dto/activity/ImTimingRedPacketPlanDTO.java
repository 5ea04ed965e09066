/*
 * Carries a group's scheduled red-packet plan: the send time, the grain amounts, the status and
 * whether it repeats daily. Lombok supplies a builder, accessors and a package-private all-args
 * constructor.
 */
package com.zennerix.localnews.im.dto.activity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 群组定时红包计划
 *
 */
@ApiModel(description = "群组定时红包计划")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ImTimingRedPacketPlanDTO  {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("群组id")
    private Long groupId;

    /**
     * sendHour and sendMinute together give the clock time, so 20 and 5 mean 20:05.
     */
    @ApiModelProperty("发送的时间，小时(0-23)")
    private Integer sendHour;

    @ApiModelProperty("发送的时间，分钟(0-59)")
    private Integer sendMinute;

    @ApiModelProperty("最少领取到的粮食数量")
    private Integer minGrainNum;

    @ApiModelProperty("最多领取到的粮食数量")
    private Integer maxGrainNum;

    @ApiModelProperty("单个红包的发放粮食数量")
    private Integer totalGrainNum;

    @ApiModelProperty("状态：1：正常，0:关闭")
    private Integer status;

    @ApiModelProperty("是否每日循环")
    private Boolean everyDay;

    /**
     * JsonIgnore makes Jackson neither write nor read maxTimes, and hidden drops it from the
     * Swagger model.
     */
    @ApiModelProperty(value = "最多几次循环",hidden = true)
    @JsonIgnore
    private Integer maxTimes;


}
