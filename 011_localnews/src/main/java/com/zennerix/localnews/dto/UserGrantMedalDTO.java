/*
 * Carries the popup shown when a user is granted a medal: medal id, name, image, jump target and
 * grant date.
 */
package com.zennerix.localnews.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(value = "用户获得勋章弹窗信息")
@Data
public class UserGrantMedalDTO {

    @ApiModelProperty(value = "勋章id")
    private Long medalId;

    @ApiModelProperty(value = "勋章名称")
    private String medalName;

    /**
     * Jackson writes the date as a year-month-day string without the time; with no timezone given
     * it uses UTC, so a local date can shift.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "授予勋章的日期，已经格式化")
    private Date grantDate;

    @ApiModelProperty(value = "勋章图片url")
    private String medalImgUrl;

    @ApiModelProperty(value = "跳转地址")
    private String jumpUrl;

}
