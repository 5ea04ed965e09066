/*
 * Scheduled red packet shown to a user: whether they enabled a start reminder, the title and body
 * text, and the start moment as preformatted day and time strings alongside the raw Date. It also
 * carries the id of the timing plan the packet belongs to.
 */
package com.zennerix.localnews.im.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * @Description: 定时红包信息dto
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "定时红包信息")
public class RedPackageDto extends BaseBean {
    /**
     * Boxed Boolean, so an instance built without this field set holds null rather than false.
     */
    @ApiModelProperty(value = "当前用户是否开启开抢提醒")
    private Boolean enableNotify;
    /**
     * 红包文案
     */
    @ApiModelProperty(value = "红包文案,eg:定时红包")
    private String title;
    /**
     * 文案
     */
    @ApiModelProperty(value = "红包内容文案文案 eg：准时开抢")
    private String content;
    /**
     * 开抢天
     */
    @ApiModelProperty(value = "开抢天 eg：今天")
    private String dayStr;
    /**
     * 开抢时间字符串
     */
    @ApiModelProperty(value = "开抢时间字符串 eg：16:00")
    private String timeStr;
    /**
     * 开抢时间
     */
    @ApiModelProperty(value = "开抢时间")
    private Date startTime;
    /**
     * 定时红包计划id
     */
    @ApiModelProperty(value = "定时红包计划id")
    private Long timingRedPacketPlanId;
}
