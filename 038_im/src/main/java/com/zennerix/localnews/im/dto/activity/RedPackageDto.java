/*
 * Describes a scheduled red packet for the current user as a Lombok data bean documented for
 * Swagger: display text, start time, id, claim status and reminder flag.
 */
package com.zennerix.localnews.im.dto.activity;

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
 * Construction works as in the detail DTO: code outside this package uses builder() or the
 * setters, and equality includes BaseBean's fields.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "定时红包信息")
public class RedPackageDto extends BaseBean {

    /**
     * 当前用户是否开启开抢提醒
     */
    @ApiModelProperty(value = "当前用户是否开启开抢提醒")
    private Boolean enableNotify;

    @ApiModelProperty(value = "红包文案,eg:蛋蛋佳定时粮食礼包")
    private String title;

    /**
     * 红包内容文案文案 eg：准时开抢
     */
    @ApiModelProperty(value = "红包内容文案文案 eg：准时开抢")
    private String content;

    /**
     * 领取时间
     */
    @ApiModelProperty(value = "领取时间")
    private String receiveTimeStr;

    /**
     * 开抢时间，到达时间后需要自动变更状态
     */
    @ApiModelProperty(value = "开抢时间，到达时间后需要自动变更状态")
    private Date startTime;

    /**
     * 红包ID
     */
    @ApiModelProperty(value = "红包ID")
    private Long redpacketId;

    /**
     * This class does not derive status from startTime, so whoever fills the bean must keep the
     * two consistent.
     */
    @ApiModelProperty(value = "红包领取状态，0：准备领取，1：领取中,2:领取结束")
    private Integer status;

    @ApiModelProperty(value = "红包日期")
    private String dayStr;

}
